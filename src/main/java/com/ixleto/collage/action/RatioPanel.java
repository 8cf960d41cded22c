/*
 * Builds one RatioInfo per RATIOS pair and lists them as text labels in a horizontal list. The
 * selected label is not stored here: each bind asks the host's CollageEditor for its RatioInfo and
 * compares by identity, so a tapped label shows as selected only if the host stores the same
 * object it was handed.
 */
package com.ixleto.collage.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.model.RatioInfo;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The canvas ratios (action 206). The chosen ratio goes to the host, which fits the canvas to it.
 */
public class RatioPanel extends ActionPanel {
    /**
     * Width and height pairs: portrait shapes first, then landscape, with 1:1 at index 0 serving
     * as the default selection.
     */
    private static final int[][] RATIOS = {{1, 1}, {4, 5}, {3, 4}, {2, 3}, {9, 16}, {5, 4}, {4, 3}, {3, 2}, {16, 9}};

    private final List<RatioInfo> ratios = new ArrayList<>();
    private RecyclerView recyclerView;
    private RatioAdapter adapter;

    public RatioPanel(ActionListener host, ActionItem item) {
        super(host, item);
        for (int[] ratio : RATIOS) {
            RatioInfo ratioInfo = new RatioInfo();
            // The cast makes the division floating point; 4:5 gives 0.8 and 16:9 about 1.778,
            // where integer division would give 0 and 1.
            ratioInfo.setRatio(ratio[0] / (float) ratio[1]);
            // The label text doubles as the event name, for example "9:16".
            ratioInfo.setEventName(ratio[0] + ":" + ratio[1]);
            ratios.add(ratioInfo);
        }
        recyclerView = rootView.findViewById(R.id.panel_list);
        recyclerView.setLayoutManager(new InnerLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new RatioAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_list;
    }

    @Override
    public void refresh(int viewIndex) {
        // Rebinds every row so the highlight follows the editor's current ratio.
        adapter.notifyDataSetChanged();
        host.onViewSelected(viewIndex, rootView);
    }

    private boolean isSelected(RatioInfo ratioInfo) {
        RatioInfo selected = host.getCollageEditor().getRatioInfo();
        // With no ratio chosen yet the canvas is square, so 1:1 shows as selected.
        return selected == null ? ratioInfo == ratios.get(0) : selected == ratioInfo;
    }

    private class RatioAdapter extends RecyclerView.Adapter<RatioHolder> {

        @NonNull
        @Override
        public RatioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RatioHolder(LayoutInflater.from(context).inflate(R.layout.panel_ratio_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RatioHolder holder, int position) {
            final RatioInfo ratioInfo = ratios.get(position);
            holder.label.setText(ratioInfo.getEventName());
            holder.label.setTextColor(ContextCompat.getColor(context,
                    isSelected(ratioInfo) ? R.color.panel_selected : R.color.panel_normal));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host is called before the rebind is requested, so the rows read the
                    // ratio the host has just stored.
                    host.onRatioSelected(ratioInfo);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return ratios.size();
        }
    }

    private static class RatioHolder extends RecyclerView.ViewHolder {
        private final TextView label;

        RatioHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.panel_label);
        }
    }
}
