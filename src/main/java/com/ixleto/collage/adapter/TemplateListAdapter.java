/*
 * Lists downloadable templates as covers at a fixed column width, each cover's height following
 * that template's aspect ratio. Each row shows its download state: a done label, a download label,
 * or a progress bar. Download code reports through markDownloading, updateDownloadProgress and
 * onDownloadFinished. Each of these finds the adapter's matching entry with indexOf, updates that
 * stored entry and refreshes only its row. A tap passes the entry and position to the
 * ItemCallback. setEntries replaces the list without notifying.
 */
package com.ixleto.collage.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SizeF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.action.ItemActions;
import com.ixleto.collage.remoteconfig.entry.TemplateEntry;
import com.ixleto.collage.remoteconfig.ResConfigManager;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.view.CustomRoundAngleImageView;
import com.ixleto.collage.view.DownloadProgressBar;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListAdapter.TemplateItemViewHolder> {

    private List<TemplateEntry> entries = new ArrayList<>();
    private ItemActions.ItemCallback<TemplateEntry> listener;
    private int itemWidth;
    private Context context;

    public TemplateListAdapter(Context context, float columns) {
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // screen width minus 16dp gaps around and between the columns, split evenly
        float paddingDp = 16f;
        // For example, widthPixels 1080, density 3 and 2 columns give (16 × 3 − 1) × 3 = 141 px of
        // padding, then (1080 − 141) / 2 = 469.5, truncated to 469 px per cover.
        itemWidth = (int)((displayMetrics.widthPixels - (paddingDp * (columns + 1f) - 1f) * displayMetrics.density)/ columns);
    }

    /**
     * Copies the progress of the given entry onto the stored entry that equals it, then refreshes
     * that row. The log line runs even when no match is found, in which case the index is -1.
     */
    public void updateDownloadProgress(TemplateEntry entry) {
        int progress = entry.getProgress();
        int index = entries.indexOf(entry);
        if (index != -1) {
            entries.get(index).setProgress(progress);
            notifyItemChanged(index);
        }
        ResConfigManager.log("Template notifyDownloadProgress index = " + index + " ;progress = " + progress);
    }

    /**
     * Sets the downloading flag so binding shows the progress bar instead of the download label.
     */
    public void markDownloading(TemplateEntry entry) {
        int progress = entry.getProgress();
        int index = entries.indexOf(entry);
        if (index != -1) {
            TemplateEntry temp = entries.get(index);
            temp.setDownloading(true);
            temp.setProgress(progress);
            notifyItemChanged(index);
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    public void setItemClickListener(ItemActions.ItemCallback<TemplateEntry> clickListener) {
        this.listener = clickListener;
    }

    @Override
    public TemplateItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(PhotoCollageApp.getInstance()).inflate(R.layout.fb, parent, false);
        return new TemplateItemViewHolder(view);
    }

    /**
     * Does not notify; the caller must refresh the RecyclerView after replacing entries.
     */
    public void setEntries(List<TemplateEntry> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
    }

    /**
     * Returns null for any position outside the list instead of throwing.
     */
    public TemplateEntry getEntryAt(int position) {
        if (position >= 0 && position < entries.size()) {
            return entries.get(position);
        }
        return null;
    }

    /**
     * Returns the adapter's stored instance that equals the argument, which may be a different
     * object from the one passed in. Returns null when no entry matches.
     */
    public TemplateEntry findEntry(TemplateEntry entry) {
        int index = entries.indexOf(entry);
        if (index != -1) {
            return entries.get(index);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(TemplateItemViewHolder holder, final int position) {
        final TemplateEntry entry = entries.get(position);
        // When the size cannot be parsed, the view keeps its current size and Glide loads at the
        // fixed width with the original height.
        Integer itemHeight = computeCoverHeight(entry, itemWidth);
        if (itemHeight != null) {
            ImageUtils2.setViewSize(holder.coverView, itemWidth, itemHeight);
            holder.coverView.setAspectRatio(itemWidth, itemHeight);
        }

        // Covers bypass Glide's disk cache and are decoded at the computed cover size.
        entry.showCoverInView(holder.coverView, new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(itemWidth, itemHeight != null ? itemHeight : Target.SIZE_ORIGINAL));

        holder.vipView.setVisibility(entry.isPremium() ? View.VISIBLE : View.GONE);
        holder.doneLabel.setText(context.getResources().getString(R.string.hg));
        holder.downloadLabel.setText(context.getResources().getString(R.string.hf));
        // Downloaded takes priority over downloading. INVISIBLE keeps the label's space in the
        // layout while another state is shown.
        if (entry.isDownloaded()) {
            holder.doneLabel.setVisibility(View.VISIBLE);
            holder.downloadLabel.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.doneLabel.setVisibility(View.INVISIBLE);
            if (entry.isDownloading()) {
                holder.downloadLabel.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.updateProgress(entry.getProgress());
            } else {
                holder.downloadLabel.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check is made here, so the callback must be set before any row can be
                // tapped.
                listener.onValueChanged(entry, position);
            }
        });
    }

    // height keeping the template's aspect ratio, or null when its size is unknown
    private Integer computeCoverHeight(TemplateEntry entry, int width) {
        SizeF size = ImageUtils2.parseSize(entry.getSize());
        if (size != null) {
            // Scales the width by height over width. A parsed size of 300 by 400 with width 469
            // gives 469 × 400 / 300 = 625.
            return (int) (width * size.getHeight() / size.getWidth());
        }
        return null;
    }

    @Override
    public void onViewRecycled(TemplateItemViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null && holder.coverView != null) {
            // Cancels any pending cover load so it cannot draw into a reused row.
            Glide.with(context).clear(holder.coverView);
        }
    }

    /**
     * Clears the progress and the downloading flag, and stores the result as the downloaded state.
     * On failure the row therefore shows the download label again. The log line runs only when a
     * matching entry is found.
     */
    public void onDownloadFinished(TemplateEntry entry, boolean result) {
        int index = entries.indexOf(entry);
        if (index != -1) {
            TemplateEntry temp = entries.get(index);
            temp.setProgress(0);
            temp.setDownloading(false);
            temp.setDownloaded(result);
            notifyItemChanged(index);
            ResConfigManager.log("Template notifyDownloadFinish result = " + result);
        }
    }


    static class TemplateItemViewHolder extends RecyclerView.ViewHolder {

        private CustomRoundAngleImageView coverView;
        private View vipView;
        private TextView doneLabel;
        private TextView downloadLabel;
        private DownloadProgressBar progressBar;

        public TemplateItemViewHolder(View itemView) {
            super(itemView);
            coverView = (CustomRoundAngleImageView) itemView.findViewById(R.id.t0);
            vipView = itemView.findViewById(R.id.t_);
            doneLabel = (TextView) itemView.findViewById(R.id.t8);
            downloadLabel = (TextView) itemView.findViewById(R.id.t6);
            progressBar = (DownloadProgressBar) itemView.findViewById(R.id.t1);
        }
    }
}
