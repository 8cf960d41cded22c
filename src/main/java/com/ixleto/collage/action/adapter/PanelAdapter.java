/*
 * Outer adapter with exactly two pages, each page's view type equal to its position. Page 0 holds
 * a horizontal list driven by the inner PhotoAdapter, which shares this adapter's items and
 * selectedPosition. Page 1 holds a SeekBar bound to progress. A photo tap and the end of a slider
 * drag both go through notifySelection, which reports only while the selection lies inside items.
 */
package com.ixleto.collage.action.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixleto.collage.action.ImagePagerPanel;
import com.ixleto.collage.model.ItemInfo;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The two pages of the blur background tool: page 0 lists the editor's photos, page 1 holds the
 * blur strength slider. Tapping a photo, or letting go of the slider, reports the selected photo
 * with the current strength.
 */
public class PanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int PAGE_PHOTOS = 0;
    private static final int PAGE_STRENGTH = 1;

    private final Context context;
    private final List<ItemInfo> items = new ArrayList<>();
    /**
     * A single inner adapter serves the photo page, so setItems and setSelectedPosition can notify
     * it even before that page is created.
     */
    private final PhotoAdapter photoAdapter = new PhotoAdapter();
    /**
     * NO_POSITION (-1) until a photo is picked, which keeps notifySelection silent.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private int progress;
    private ImagePagerPanel.OnPageItemListener listener;

    public PanelAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ItemInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        // Only the inner list is notified, because the outer pages do not depend on items.
        photoAdapter.notifyDataSetChanged();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Rebinds page 1 so the SeekBar shows the value; setting progress this way reports no
        // selection.
        notifyItemChanged(PAGE_STRENGTH);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        photoAdapter.notifyDataSetChanged();
    }

    public void setListener(ImagePagerPanel.OnPageItemListener listener) {
        this.listener = listener;
    }

    private void notifySelection() {
        // The bounds check also covers a selection left past the end after setItems shrinks the
        // list; for example, selection 3 with 2 items reports nothing.
        if (listener != null && selectedPosition >= 0 && selectedPosition < items.size()) {
            listener.onItemSelected(items.get(selectedPosition), progress);
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes view type 0 the photo page and 1 the strength page.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == PAGE_PHOTOS) {
            View page = inflater.inflate(R.layout.bg_blur_photos_page, parent, false);
            RecyclerView photoList = page.findViewById(R.id.bg_blur_photos);
            photoList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            photoList.setAdapter(photoAdapter);
            return new RecyclerView.ViewHolder(page) {
            };
        }
        View page = inflater.inflate(R.layout.bg_blur_strength_page, parent, false);
        SeekBar seekBar = page.findViewById(R.id.bg_blur_strength);
        // Progress is read only when a drag ends, so moving the thumb sends no updates.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                progress = seekBar.getProgress();
                notifySelection();
            }
        });
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Page 0 needs no binding, because its list is refreshed through photoAdapter.
        if (position == PAGE_STRENGTH) {
            SeekBar seekBar = holder.itemView.findViewById(R.id.bg_blur_strength);
            seekBar.setProgress(progress);
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.bg_blur_photo_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView photo = holder.itemView.findViewById(R.id.bg_blur_photo);
            // Each photo loads from its collage image entry's file path and is cropped to fill the
            // cell.
            Glide.with(context).load(new File(items.get(position).collageImageEntry.path)).centerCrop().into(photo);
            holder.itemView.findViewById(R.id.bg_blur_photo_mark)
                    .setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> {
                // Rebinding all rows moves the selection mark from the old photo to the new one.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                notifySelection();
            });
        }
    }
}
