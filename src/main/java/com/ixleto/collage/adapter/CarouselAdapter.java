/*
 * Feeds a RecyclerView an endless carousel of six fixed cards, each an image, a title and a
 * description taken from resources. The constructor fills the list once. getItemCount reports
 * Integer.MAX_VALUE, and onBindViewHolder maps any adapter position back onto the list by
 * remainder, so the six cards repeat in order however far the user scrolls. Every holder comes
 * from onCreateViewHolder as a CarouselViewHolder, which is why binding casts without checking the
 * view type.
 */
package com.ixleto.collage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CarouselItem> carouselItems = new ArrayList<>();
    private LayoutInflater inflater;

    public CarouselAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        loadItems();
    }

    /**
     * The order of these adds is the order the cards appear in, and it repeats every six
     * positions. The notify runs from the constructor, before any RecyclerView is attached.
     */
    private void loadItems() {
        carouselItems.add(new CarouselItem(R.drawable.kr, R.string.i1, R.string.hv));
        carouselItems.add(new CarouselItem(R.drawable.kq, R.string.hy, R.string.i0));
        carouselItems.add(new CarouselItem(R.drawable.ks, R.string.i2, R.string.i3));
        carouselItems.add(new CarouselItem(R.drawable.kk, R.string.hw, R.string.i0));
        carouselItems.add(new CarouselItem(R.drawable.kt, R.string.i5, R.string.i4));
        carouselItems.add(new CarouselItem(R.drawable.kn, R.string.hx, R.string.hz));
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Wraps the huge position range onto the six cards. For example, position 14 gives 14 % 6
        // = 2, the third card. The list must not be empty, or the remainder divides by zero.
        int pos = position % carouselItems.size();
        CarouselItem item = this.carouselItems.get(pos);
        CarouselViewHolder cvh = (CarouselViewHolder) holder;
        cvh.imageView.setImageResource(item.getImageRes());
        cvh.titleView.setText(item.getTitleRes());
        cvh.descView.setText(item.getDescRes());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarouselViewHolder(inflater.inflate(R.layout.cj, parent, false));
    }

    // effectively endless: positions wrap around the item list
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Looks up the three child views once per inflated row, so binding only sets their content.
     */
    class CarouselViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private TextView descView;

        public CarouselViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.l6);
            titleView = (TextView) itemView.findViewById(R.id.wb);
            descView = (TextView) itemView.findViewById(R.id.v5);
        }
    }

    public class CarouselItem {

        private int titleRes;
        private int descRes;
        private int imageRes;

        /**
         * The arguments come in the order image, title, description, which differs from the field
         * order. Callers must pass the image first.
         */
        public CarouselItem(int imageRes, int titleRes, int descRes) {
            this.titleRes = titleRes;
            this.imageRes = imageRes;
            this.descRes = descRes;
        }

        public int getImageRes() {
            return imageRes;
        }

        public int getDescRes() {
            return descRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

}
