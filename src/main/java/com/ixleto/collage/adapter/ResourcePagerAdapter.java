/*
 * Shows a list of drawable resources as full-bleed ImageViews with wrap-around paging. getCount
 * reports Integer.MAX_VALUE, and instantiateItem maps each position back onto the list by modulo.
 * Until setResourceIds gives a non-empty list the count is 0, so no page is built.
 */
package com.ixleto.collage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ResourcePagerAdapter extends PagerAdapter {
    private List<Integer> resourceIds;

    public ResourcePagerAdapter() {
        this.resourceIds = null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 ids, position 7 gives 7 % 3 = 1.
        int realPosition = position % this.resourceIds.size();
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageResource(this.resourceIds.get(realPosition).intValue());
        container.addView(image);
        return image;
    }

    /**
     * The actual number of images, unlike getCount's wrap-around value.
     */
    public int getRealCount() {
        List<Integer> list = this.resourceIds;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    // practically endless paging; positions wrap around in instantiateItem
    @Override
    public int getCount() {
        List<Integer> list = this.resourceIds;
        if (list != null && !list.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * Stores the list reference as given and does not notify the pager.
     */
    public void setResourceIds(List<Integer> list) {
        this.resourceIds = list;
    }
}
