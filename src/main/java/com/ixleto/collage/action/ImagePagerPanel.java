/*
 * Shows the collage's photos in a ViewPager2 whose adapter reports page changes and photo picks.
 * The items are rebuilt from the collage editor's photo models, one per photo, both at setup and
 * on every refresh. refresh also finds the photo whose order field matches the background
 * manager's item and marks it in the adapter. When a photo is picked, the adapter's progress is
 * stored as the blur radius before the host is told which photo was picked.
 */
package com.ixleto.collage.action;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixleto.collage.action.adapter.PanelAdapter;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.model.ItemInfo;
import com.ixleto.collage.model.PhotoInfo;
import com.ixleto.collage.utils.ImageUtils2;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerPanel extends ActionPanel {

    private ViewPager2 pager;
    private PanelAdapter adapter;


    public ImagePagerPanel(ActionListener host, ActionItem item) {
        super(host, item);
        findViews();
        setupPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a5;
    }

    public void findViews() {
        pager = rootView.findViewById(R.id.cs);
    }


    @Override
    public void refresh(int mode) {
        List<ItemInfo> items = buildItems();
        adapter.setItems(items);

        ItemInfo selected = host.getBackgroundManager().getItemInfo();
        // Stays NO_POSITION (-1) when the manager holds no item or no photo has its order. For
        // example, photos with orders 0, 1 and 2 and a selected order of 2 give index 2.
        int selectedIndex = RecyclerView.NO_POSITION;
        for (int i = 0; i < items.size(); i++) {
            ItemInfo itemInfo = items.get(i);
            if (selected != null && selected.collageImageEntry.order == itemInfo.collageImageEntry.order) {
                selectedIndex = i;
                break;
            }
        }
        adapter.setSelectedPosition(selectedIndex);

        host.onActionItemClicked(item, mode, rootView);
    }

    public void setupPager() {
        // The manager's blur radius is read once, here, as the adapter's starting progress.
        int progress = host.getBackgroundManager().getBlurRadius();
        adapter = new PanelAdapter(context);
        adapter.setItems(buildItems());
        adapter.setProgress(progress);
        pager.setAdapter(adapter);
        // ViewPager2 lays out its pages in an internal RecyclerView child; item animations on it
        // are turned off once, after the adapter is set.
        initChildRecyclers(pager);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {

            }
        });

        adapter.setListener(new OnPageItemListener() {
            @Override
            public void onPageChanged(int position) {
                // The page index is passed to the host as its mode.
                host.onModeChanged(position);
            }

            @Override
            public void onItemSelected(ItemInfo itemInfo, int progress) {
                // The radius is written to the manager before the host is told of the photo.
                host.getBackgroundManager().setBlurRadius(progress);
                host.onItemSelected(itemInfo);
            }
        });
    }


    public List<ItemInfo> buildItems() {
        List<ItemInfo> items = new ArrayList<>();
        List<PhotoInfo > rawItems = host.getCollageEditor().getPhotoModels();
        // A null photo list gives an empty item list.
        if (rawItems != null) {
            for (int i=0; i<rawItems.size(); i++) {
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.collageImageEntry = rawItems.get(i);
                items.add(itemInfo);
            }
        }

        return items;
    }


    public void goToSecondPage() {
        if (pager != null) {
            pager.setCurrentItem(1);
        }
    }

    public void goToFirstPage() {
        if (pager != null) {
            pager.setCurrentItem(0);
        }
    }

    public interface OnPageItemListener {
        void onPageChanged(int mode);

        void onItemSelected(ItemInfo itemInfo, int mode);
    }

    private void initChildRecyclers(ViewPager2 pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof RecyclerView) {
                ImageUtils2.disableItemAnimations((RecyclerView) child);
            }
        }
    }
}
