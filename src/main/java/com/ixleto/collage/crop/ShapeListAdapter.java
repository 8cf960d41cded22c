package com.ixleto.collage.crop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.Arrays;
import java.util.List;

public class ShapeListAdapter extends RecyclerView.Adapter<ShapeListAdapter.RatioViewHolder> {
    private List<com.steelkiwi.cropiwa.a_2> ratios = Arrays.asList(
            new com.steelkiwi.cropiwa.a_2(1, 1, true),//crop free
            new com.steelkiwi.cropiwa.a_2(1, 1),
            new com.steelkiwi.cropiwa.a_2(3, 4),
            new com.steelkiwi.cropiwa.a_2(4, 3),
            new com.steelkiwi.cropiwa.a_2(5, 7),
            new com.steelkiwi.cropiwa.a_2(7, 5),
            new com.steelkiwi.cropiwa.a_2(9, 16),
            new com.steelkiwi.cropiwa.a_2(16, 9),
            new com.steelkiwi.cropiwa.a_2(2, 3),
            new com.steelkiwi.cropiwa.a_2(3, 2),
            new com.steelkiwi.cropiwa.a_2(3, 5),
            new com.steelkiwi.cropiwa.a_2(5, 3)
    );
    private ShapeSelectListener ratioListener;
    private com.steelkiwi.cropiwa.a_2 selectedRatio = ratios.get(0);
    private AspectRatioPreviewView selectedPreview;

    @Override
    public int getItemCount() {
        return ratios.size();
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cd, parent, false);
        return new RatioViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, int position) {
        com.steelkiwi.cropiwa.a_2 ratio = ratios.get(position);
        holder.preview.setRatio(ratio);

        if (ratio.equals(selectedRatio)) {
            selectedPreview = holder.preview;
            holder.preview.setSelected(true);
        }
    }

    public void setOnRatioSelectedListener(ShapeSelectListener ratioListener) {
        this.ratioListener = ratioListener;
        if (this.ratioListener != null) {
            this.ratioListener.onRatioSelected(selectedRatio);
        }

    }

    public interface ShapeSelectListener {
        void onRatioSelected(com.steelkiwi.cropiwa.a_2 ratio);
    }

    class RatioViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private AspectRatioPreviewView preview;

        public RatioViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.ch);
            preview.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (selectedPreview == preview) {
                selectedRatio = preview.getRatio();
                return;
            }

            if (preview.getRatio().equals(selectedRatio)) {
                return;
            }

            if (selectedPreview != null) {
                selectedPreview.setSelected(false);
            }
            preview.setSelected(true);
            selectedRatio = preview.getRatio();
            selectedPreview = preview;

            if (ratioListener != null) {
                ratioListener.onRatioSelected(selectedRatio);
            }
        }
    }
}
