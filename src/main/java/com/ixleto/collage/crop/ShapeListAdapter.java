/*
 * Shows a fixed set of aspect ratios as selectable preview tiles and reports the chosen ratio to a
 * listener. The selection is held as a ratio value, while selectedPreview points at the tile
 * currently drawn as selected. onBindViewHolder keeps that pointer in step as RecyclerView
 * recycles tiles, and clicks move the highlight and notify the listener.
 */
package com.ixleto.collage.crop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.steelkiwi.cropiwa.AspectRatio;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.Arrays;
import java.util.List;

public class ShapeListAdapter extends RecyclerView.Adapter<ShapeListAdapter.RatioViewHolder> {
    /**
     * The first entry carries the free flag, which AspectRatioPreviewView draws dashed. The list
     * order is the display order.
     */
    private List<AspectRatio> ratios = Arrays.asList(
            new AspectRatio(1, 1, true),//crop free
            new AspectRatio(1, 1),
            new AspectRatio(3, 4),
            new AspectRatio(4, 3),
            new AspectRatio(5, 7),
            new AspectRatio(7, 5),
            new AspectRatio(9, 16),
            new AspectRatio(16, 9),
            new AspectRatio(2, 3),
            new AspectRatio(3, 2),
            new AspectRatio(3, 5),
            new AspectRatio(5, 3)
    );
    private ShapeSelectListener ratioListener;
    /**
     * The selection starts on the free ratio.
     */
    private AspectRatio selectedRatio = ratios.get(0);
    /**
     * Null when no bound tile currently shows the selected ratio.
     */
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
        AspectRatio ratio = ratios.get(position);
        holder.preview.setRatio(ratio);

        if (ratio.equals(selectedRatio)) {
            selectedPreview = holder.preview;
            holder.preview.setSelected(true);
        } else {
            holder.preview.setSelected(false);
            // A recycled tile that used to hold the selection is released, so a later click on it
            // is not treated as the selected tile.
            if (selectedPreview == holder.preview) {
                selectedPreview = null;
            }
        }
    }

    /**
     * Fires immediately with the current selection, so the caller gets the default ratio without
     * waiting for a click.
     */
    public void setOnRatioSelectedListener(ShapeSelectListener ratioListener) {
        this.ratioListener = ratioListener;
        if (this.ratioListener != null) {
            this.ratioListener.onRatioSelected(selectedRatio);
        }

    }

    public interface ShapeSelectListener {
        void onRatioSelected(AspectRatio ratio);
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
            // Tapping the tile that is already selected sends no callback.
            if (selectedPreview == preview) {
                selectedRatio = preview.getRatio();
                return;
            }

            // An untracked tile that shows the selected ratio is ignored as well.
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
