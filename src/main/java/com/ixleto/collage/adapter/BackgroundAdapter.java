/*
 * Lists background choices in a RecyclerView, mixing header rows with selectable entries; each
 * entry's getType chooses how its row is drawn. Type 1 rows show the pack label, translated
 * through ResStringsManager, and cannot be clicked. Type 2 rows show a thumbnail, a premium badge
 * and a selection overlay, and pass clicks to the listener. Both types inflate the same layout and
 * switch child views on or off at bind time. The selection is a single entry matched with equals,
 * and selectEntry rebinds every row.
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
import com.ixleto.collage.remoteconfig.ResStringsManager;
import com.ixleto.collage.remoteconfig.entry.BackgroundEntry;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    private Context context;
    /**
     * Holds the adapter's own copy of the caller's list. replaceItems clears it and copies the new
     * items in.
     */
    private ArrayList<BackgroundEntry> items = new ArrayList();
    private OnBackgroundClickListener listener;
    private BackgroundEntry selectedEntry;

    public interface OnBackgroundClickListener {
        void onItemClick(int position, BackgroundEntry listItem);
    }

    public BackgroundAdapter(Context context, List<BackgroundEntry> list) {
        this.context = context;
        replaceItems(list);
    }

    public void setOnClickListener(OnBackgroundClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the entry equal to the given one (null marks none) and rebinds the list.
     */
    public void selectEntry(BackgroundEntry entry) {
        this.selectedEntry = entry;
        notifyDataSetChanged();
    }

    /**
     * Does not notify observers. That is fine during construction, but later callers must refresh
     * the adapter themselves.
     */
    public void replaceItems(List<BackgroundEntry> list) {
        this.items.clear();
        this.items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end fall back to type 1, the header layout.
        if (position < this.items.size()) {
            return this.items.get(position).getType();
        }
        return 1;
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundViewHolder(LayoutInflater.from(this.context).inflate(R.layout.f1, parent, false));
    }

    @Override
    public void onBindViewHolder(final BackgroundViewHolder holder, final int position) {
        // Hidden first so a recycled holder never keeps an earlier selection overlay. Header rows
        // never show it.
        holder.overlay.setVisibility(View.GONE);
        int type = getItemViewType(position);
        // Types other than 1 and 2 only get the overlay hidden; their other views and their click
        // listener stay as the last bind left them.
        if (type == 1) {
            holder.thumbnail.setVisibility(View.GONE);
            holder.premiumBadge.setVisibility(View.GONE);
            holder.label.setVisibility(View.VISIBLE);
            if (position < this.items.size()) {
                BackgroundEntry listItem = this.items.get(position);
                String txt = ResStringsManager.getInstance().transformString(listItem.getPackLabel(), listItem.getPackUniqueName());
                holder.label.setText(txt);
            }
            // Clears any listener left from a type 2 row that used this holder before, so header
            // rows cannot trigger clicks.
            holder.itemView.setOnClickListener(null);
        } else if (type == 2) {
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.label.setVisibility(View.GONE);
            if (position < this.items.size()) {
                final BackgroundEntry listItem2 = this.items.get(position);
                listItem2.showThumbInImageView(holder.thumbnail);
                // 0 and 8 are View.VISIBLE and View.GONE. The overlay is shown only when this
                // entry equals selectedEntry; a null selection matches nothing.
                holder.premiumBadge.setVisibility(listItem2.isBackgroundPremium() ? 0 : 8);
                holder.overlay.setVisibility(listItem2.equals(selectedEntry) ? 0 : 8);
                // Reports the position and entry captured when the row was bound.
                holder.itemView.setOnClickListener(view -> {
                    if (BackgroundAdapter.this.listener != null) {
                        BackgroundAdapter.this.listener.onItemClick(position, listItem2);
                    }
                });
                // Returns so the listener is not cleared below. That clearing applies only when
                // the position is out of range.
                return;
            }
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Cancels any pending Glide load into the recycled thumbnail, using the application instance
     * as the Glide context.
     */
    @Override
    public void onViewRecycled(BackgroundViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null && holder.thumbnail != null) {
            Glide.with(PhotoCollageApp.getInstance()).clear(holder.thumbnail);
        }
    }

    class BackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView label;
        View premiumBadge;
        View overlay;

        BackgroundViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.ki);
            label = (TextView) itemView.findViewById(R.id.ul);
            premiumBadge = itemView.findViewById(R.id.kz);
            overlay = itemView.findViewById(R.id.vu);
        }
    }
}
