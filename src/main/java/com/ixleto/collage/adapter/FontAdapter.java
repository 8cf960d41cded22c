/*
 * Lists fonts, each name drawn in its own typeface, and highlights one selected row with a
 * background drawable. A tap first reports the item to the optional listener. It then moves
 * selectedIndex to that row and rebinds the whole list, which clears the old highlight.
 * setSelectedIndex changes the highlight without notifying, so the caller has to refresh the list
 * itself.
 */
package com.ixleto.collage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.model.FontItem;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    private List<FontItem> fonts = new ArrayList<>();
    private FontSelectListener listener;
    /**
     * -1 highlights nothing, since no position is negative.
     */
    private int selectedIndex = -1;

    /**
     * Copies the references into the adapter's own list, so later adds or removes on the caller's
     * list are not seen here.
     */
    public FontAdapter(List<FontItem> items) {
        fonts.clear();
        fonts.addAll(items);
    }

    public void setFontSelectListener(FontSelectListener fontSelectListener) {
        this.listener = fontSelectListener;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    /**
     * Does not notify; the new highlight shows only after the caller triggers a rebind.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(PhotoCollageApp.getInstance()).inflate(R.layout.cs, parent, false);
        return new FontViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, final int position) {
        final FontItem item = fonts.get(position);
        holder.nameView.setText(item.getName());
        holder.nameView.setTypeface(item.getTypeface());
        if (selectedIndex == position) {
            holder.selectedBackground.setBackgroundResource(R.drawable.gt);
        } else {
            // Recycled holders may still carry the highlight from another row, so the background
            // is cleared explicitly.
            holder.selectedBackground.setBackground(null);
        }
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onFontSelected(item);
            }
            // Uses the position captured at bind time. The full refresh is needed because both the
            // old and the new row change.
            selectedIndex = position;
            notifyDataSetChanged();
        });
    }

    class FontViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private View selectedBackground;

        public FontViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.un);
            selectedBackground = itemView.findViewById(R.id.kw);
        }
    }

    public interface FontSelectListener {
        void onFontSelected(FontItem item);
    }
}
