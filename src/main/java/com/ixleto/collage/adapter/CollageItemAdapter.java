/*
 * Shows albums in a RecyclerView, each row with a cover thumbnail, a name and an item count. The
 * row at selectedPosition gets a different text colour. A tap records the tapped position as
 * selected and notifies the listener. The adapter does not rebind rows on a tap, so the highlight
 * moves only when the list is bound again, for example through setItems.
 */
package com.ixleto.collage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.model.AlbumEntry;
import com.ixleto.collage.utils.ImageFiles;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;

public class CollageItemAdapter extends RecyclerView.Adapter<CollageItemAdapter.CollageItemViewHolder> {
    private final Context context;
    /**
     * Starts at 0, so the first album is highlighted until the user taps another.
     */
    private int selectedPosition;
    private ItemSelectionListener listener;
    private ArrayList<AlbumEntry> items;
    private LayoutInflater inflater;

    public interface ItemSelectionListener {
        void onItemSelected(AlbumEntry item, int position);
    }

    /**
     * The caller's list is copied into the adapter's own list, so later changes to the caller's
     * list show only after setItems.
     */
    public CollageItemAdapter(Context context, ArrayList<AlbumEntry> items, ItemSelectionListener listener) {
        this.items = new ArrayList<>();
        this.selectedPosition = 0;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        setItems(items);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public CollageItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollageItemViewHolder(this.inflater.inflate(R.layout.ce, parent, false));
    }

    /**
     * Clears and refills the same internal list, then rebinds every row.
     */
    public void setItems(ArrayList<AlbumEntry> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CollageItemViewHolder holder, final int position) {
        final AlbumEntry item = this.items.get(position);
        // A null entry returns early and leaves the holder showing whatever it was last bound to.
        if (item == null) {
            return;
        }
        String path = item.getCoverPath();
        // An empty cover path clears the image so a recycled holder does not show the previous
        // album's cover.
        if (!TextUtils.isEmpty(path)) {
            ImageFiles.loadImage(this.context, holder.thumbnail, path);
        } else {
            holder.thumbnail.setImageBitmap(null);
        }
        // Both the name and the count take the highlight colour.
        if (position == this.selectedPosition) {
            holder.title.setTextColor(this.context.getResources().getColor(R.color.dv));
            holder.subtitle.setTextColor(this.context.getResources().getColor(R.color.dv));
        } else {
            holder.title.setTextColor(this.context.getResources().getColor(R.color.dt));
            holder.subtitle.setTextColor(this.context.getResources().getColor(R.color.dt));
        }
        holder.title.setText(item.getName());
        holder.subtitle.setText(String.valueOf(item.getCount()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is recorded only when a listener exists; without one, taps change
                // nothing.
                if (CollageItemAdapter.this.listener != null) {
                    CollageItemAdapter.this.selectedPosition = position;
                    CollageItemAdapter.this.listener.onItemSelected(item, position);
                }
            }
        });
    }

    class CollageItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView subtitle;
        private TextView title;

        public CollageItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.tw);
            title = (TextView) itemView.findViewById(R.id.u1);
            subtitle = (TextView) itemView.findViewById(R.id.ku);
        }
    }
}
