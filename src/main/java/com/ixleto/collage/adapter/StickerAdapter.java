/*
 * Displays a mixed list of sticker entries, all in one inflated layout. Type 1 rows show a pack
 * title. Type 2 rows show a sticker image with an optional premium badge and report taps.
 * getItemViewType reads each row's role from the entry. onBindViewHolder then toggles the
 * thumbnail, title, badge and header views within the same layout. With showHeader set, position 0
 * shows only the header and its entry is not displayed. setStickers replaces the data without
 * notifying.
 */
package com.ixleto.collage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.remoteconfig.entry.StickerEntry;
import com.ixleto.collage.remoteconfig.ResStringsManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    private ArrayList<StickerEntry> stickers = new ArrayList<>();
    private StickerClickListener listener;
    /**
     * When true, position 0 is drawn as the header even though it still counts one entry in
     * getItemCount. The entry stored at index 0 is therefore never shown.
     */
    private boolean showHeader;
    private Context context;
    /**
     * Picks between the entry's thumbnail load and its full-image load for sticker rows.
     */
    private boolean useThumbnail;

    public StickerAdapter(Context context, List<StickerEntry> stickerEntries, boolean showHeader, boolean useThumbnail) {
        this.showHeader = showHeader;
        this.useThumbnail = useThumbnail;
        this.context = context;
        setStickers(stickerEntries);
    }

    public void setStickerClickListener(StickerClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list fall back to type 1, the title row.
        if (position < stickers.size()) {
            StickerEntry entry = stickers.get(position);
            return entry.getType();
        }
        return 1;
    }

    /**
     * Does not notify; after a later call the owner must refresh the RecyclerView.
     */
    public void setStickers(List<StickerEntry> stickerEntries) {
        this.stickers.clear();
        this.stickers.addAll(stickerEntries);
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, because every row uses the same layout and binding decides which
        // parts are visible.
        View view = LayoutInflater.from(context).inflate(R.layout.f3, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, final int position) {
        if (showHeader && position == 0) {
            holder.thumbView.setVisibility(View.GONE);
            holder.premiumView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.headerView.setVisibility(View.VISIBLE);
            // Clears any sticker click the recycled holder carried, so the header does nothing
            // when tapped.
            holder.itemView.setOnClickListener(null);
            return;
        }

        holder.headerView.setVisibility(View.GONE);
        // A type other than 1 or 2 only hides the header and leaves the other views as a previous
        // bind set them.
        int type = getItemViewType(position);
        // type 1: pack title row, type 2: sticker image
        if (type == 1) {
            holder.thumbView.setVisibility(View.GONE);
            holder.premiumView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
            if (position < stickers.size()) {
                StickerEntry entry = stickers.get(position);
                // The pack title comes from ResStringsManager, which is given both the label and
                // the pack's unique name.
                String name = ResStringsManager.getInstance().transformString(entry.getPackLabel(), entry.getPackUniqueName());
                holder.titleView.setText(name);
            }
            holder.itemView.setOnClickListener(null);
        } else if (type == 2) {
            holder.thumbView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            if (position < stickers.size()) {
                final StickerEntry entry = stickers.get(position);
                if (useThumbnail) {
                    entry.showThumbInImageView(holder.thumbView);
                } else {
                    entry.showInImageView(holder.thumbView);
                }
                // The badge is set on every sticker bind, because a recycled holder may carry it
                // from a premium sticker.
                holder.premiumView.setVisibility(entry.isStickerPremium() ? View.VISIBLE : View.GONE);
                // The tap reports the bind-time position together with the entry.
                final int index = position;
                holder.itemView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onStickerClick(index, entry);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onViewRecycled(StickerViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null && holder.thumbView != null) {
            // Cancels any Glide load into the thumbnail, so a late sticker image cannot appear in
            // a reused row.
            Glide.with(PhotoCollageApp.getInstance()).clear(holder.thumbView);
        }
    }

    static class StickerViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        TextView titleView;
        View premiumView;
        View headerView;

        StickerViewHolder(View itemView) {
            super(itemView);
            thumbView = (ImageView) itemView.findViewById(R.id.ki);
            titleView = (TextView) itemView.findViewById(R.id.ul);
            premiumView = itemView.findViewById(R.id.kz);
            headerView = itemView.findViewById(R.id.vu);
        }
    }

    public interface StickerClickListener {
        void onStickerClick(int position, StickerEntry entry);
    }

}
