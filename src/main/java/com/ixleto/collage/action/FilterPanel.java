/*
 * Builds the FilterInfo rows shown in a horizontal list and keeps the highlighted row in step with
 * the CollageEditor. loadFilters rebuilds the list from scratch, so row indices hold only until
 * the next refresh, and refreshSelectedFilter then finds the row again by unique name. Download
 * progress comes from the host through addFilter and updateFilter, which find the row by its
 * FilterEntry and change that entry in place. A tap passes the row's FilterInfo and a rising
 * request number to the host.
 */
package com.ixleto.collage.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.action.editor.CollageEditor;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.gpuimage.GpuFilterUtils;
import com.ixleto.collage.gpuimage.filter.ImageFilter;
import com.ixleto.collage.model.FilterInfo;
import com.ixleto.collage.remoteconfig.ResStringsManager;
import com.ixleto.collage.remoteconfig.FilterManager;
import com.ixleto.collage.remoteconfig.entry.FilterEntry;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter list for the whole collage (209) or the selected photo (244): "Normal" (no filter), the
 * built-in filters, then the FilterManager's filters. A tap hands the filter to the host, which
 * checks VIP and downloads a filter that is not on the device yet.
 */
public class FilterPanel extends ActionPanel {
    /** Built-in filters: name, then the command GpuFilterUtils builds the filter from. */
    private static final String[][] LOCAL_FILTERS = {
            {"Mono", "grayscale"},
            {"Sepia", "sepiaTone 1.0"},
            {"Vivid", "saturation 1.6"},
            {"Sketch", "sketch"},
    };

    /**
     * Order is fixed: index 0 is Normal, then LOCAL_FILTERS in array order, then the FilterManager
     * list; only that last group carries a FilterEntry.
     */
    private final List<FilterInfo> filters = new ArrayList<>();
    private RecyclerView recyclerView;
    private FilterAdapter adapter;
    /**
     * The row drawn with the highlight colour, set by refreshSelectedFilter or by a tap; it is 0
     * when nothing matches.
     */
    private int selectedIndex;
    /** Grows with every tap, so the host can tell a late download from a newer choice. */
    private int requestId;

    public FilterPanel(ActionListener host, ActionItem item) {
        super(host, item);
        recyclerView = rootView.findViewById(R.id.filter_list);
        recyclerView.setLayoutManager(new InnerLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new FilterAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter must exist before loadFilters runs, because loadFilters notifies it.
        loadFilters();
    }

    @Override
    public int getLayoutId() {
        return R.layout.filter_panel;
    }

    @Override
    public void refresh(int viewIndex) {
        // The list is rebuilt before the selection is matched, since refreshSelectedFilter
        // searches the new list by name.
        loadFilters();
        refreshSelectedFilter();
        host.onViewSelected(viewIndex, rootView);
    }

    private void loadFilters() {
        filters.clear();
        // Normal has no entry, so it never shows the premium, progress or download marks.
        filters.add(new FilterInfo("Normal", new ImageFilter(), null));
        for (String[] local : LOCAL_FILTERS) {
            filters.add(new FilterInfo(local[0], GpuFilterUtils.createFilter(local[1]), null));
        }
        for (FilterEntry entry : FilterManager.getInstance().getFilterList()) {
            filters.add(createFilterInfo(entry));
        }
        adapter.notifyDataSetChanged();
    }

    /** A filter whose command only comes with its download gets a plain filter until then. */
    private static FilterInfo createFilterInfo(FilterEntry entry) {
        String command = entry.getCompleteCommand();
        return new FilterInfo(entry.getFilterUniqueName(),
                ConfigFileUtils.isEmpty(command) ? new ImageFilter() : GpuFilterUtils.createFilter(command), entry);
    }

    /** Highlights the filter in use: the selected photo's own one (244), else the collage's. */
    public void refreshSelectedFilter() {
        CollageEditor editor = host.getCollageEditor();
        FilterInfo current = editor.getFilterInfo();
        // Only action 244 looks at the photo's own filter, and only once the editor is ready; the
        // photo is found through the frame first, then the freestyle view, and looked up by its
        // photo order.
        if (item.getActionType() == 244 && editor.isReady()) {
            FilterInfo photoFilter = null;
            if (editor.getFrame() != null) {
                photoFilter = editor.getFilterMap().get(editor.getFrame().getFrameView().getItem().photo.order);
            } else if (editor.getFreeStyleView() != null) {
                photoFilter = editor.getFilterMap().get(editor.getFreeStyleView().getImageSource().photo.order);
            }
            if (photoFilter != null) {
                current = photoFilter;
            }
        }
        // Falls back to row 0, Normal: with current null the loop never runs, and a name missing
        // from the list leaves index at 0.
        int index = 0;
        for (int i = 0; current != null && i < filters.size(); i++) {
            if (filters.get(i).getUniqueName().equals(current.getUniqueName())) {
                index = i;
                break;
            }
        }
        selectedIndex = index;
        adapter.notifyDataSetChanged();
    }

    /** The download of this filter has started. */
    public void addFilter(FilterEntry filterEntry) {
        int index = indexOf(filterEntry);
        if (index != -1) {
            // Changes the panel's own entry rather than the argument, which may be a different but
            // equal object, so the progress view shows on the next bind.
            filters.get(index).getFilterEntry().setDownloading(true);
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * The download of this filter has ended; on success its filter is built from the new command,
     * in the same FilterInfo the host was handed, so the host applies the downloaded filter.
     */
    public void updateFilter(FilterEntry filterEntry, boolean success) {
        int index = indexOf(filterEntry);
        if (index == -1) {
            return;
        }
        // As in addFilter, the panel's stored entry is updated, not the one passed in.
        FilterEntry entry = filters.get(index).getFilterEntry();
        entry.setDownloading(false);
        if (success) {
            entry.setDownloaded(true);
            // The command is copied from the incoming entry before getCompleteCommand is read, so
            // the new filter is built from the downloaded command.
            entry.setFilterCommand(filterEntry.getFilterCommand());
            filters.get(index).setImageFilter(GpuFilterUtils.createFilter(entry.getCompleteCommand()));
        }
        adapter.notifyItemChanged(index);
    }

    private int indexOf(FilterEntry filterEntry) {
        // Matches with FilterEntry.equals, so Normal and local rows, which have no entry, are
        // never found; a null argument returns -1.
        for (int i = 0; filterEntry != null && i < filters.size(); i++) {
            if (filterEntry.equals(filters.get(i).getFilterEntry())) {
                return i;
            }
        }
        return -1;
    }

    private class FilterAdapter extends RecyclerView.Adapter<FilterHolder> {
        @Override
        public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FilterHolder holder, int position) {
            FilterInfo filterInfo = filters.get(position);
            FilterEntry entry = filterInfo.getFilterEntry();
            // Cleared first because holders are reused, so a local row does not keep a cover left
            // by an earlier remote row.
            holder.coverView.setImageDrawable(null);
            if (entry != null) {
                entry.showCoverInImageView(holder.coverView);
                // Remote rows show their label passed through ResStringsManager, with the unique
                // name as the second argument; other rows show the FilterInfo's own name.
                holder.nameView.setText(ResStringsManager.getInstance().transformString(entry.getFilterLabel(), entry.getFilterUniqueName()));
            } else {
                holder.nameView.setText(filterInfo.getUniqueName());
            }
            holder.premiumView.setVisibility(entry != null && entry.isFilterPremium() ? View.VISIBLE : View.GONE);
            holder.progressView.setVisibility(entry != null && entry.isDownloading() ? View.VISIBLE : View.GONE);
            // The download mark shows only for a remote filter that is neither downloaded nor
            // downloading, and the progress view only while downloading, so at most one of the two
            // is visible.
            holder.downloadView.setVisibility(entry != null && !entry.isDownloaded() && !entry.isDownloading() ? View.VISIBLE : View.GONE);
            // 0 is a fully transparent colour, which removes a highlight left on a reused holder.
            holder.itemView.setBackgroundColor(position == selectedIndex ? ContextCompat.getColor(context, R.color.bw) : 0);
            holder.itemView.setOnClickListener(v -> {
                // The previous index is kept so both the old row and the new row rebind with the
                // right background.
                int lastIndex = selectedIndex;
                // The position is read when the tap happens, not the bound position, since rows
                // may have moved after binding.
                selectedIndex = holder.getAdapterPosition();
                notifyItemChanged(lastIndex);
                notifyItemChanged(selectedIndex);
                recyclerView.smoothScrollToPosition(selectedIndex);
                // requestId is incremented before it is sent, so the first tap sends 1 and each
                // later tap a larger number.
                host.onFilterSelected(filters.get(selectedIndex), ++requestId);
            });
        }

        @Override
        public int getItemCount() {
            return filters.size();
        }
    }

    private static class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView coverView;
        final TextView nameView;
        final View premiumView;
        final View progressView;
        final View downloadView;

        FilterHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.filter_cover);
            nameView = itemView.findViewById(R.id.filter_name);
            premiumView = itemView.findViewById(R.id.filter_premium);
            progressView = itemView.findViewById(R.id.filter_progress);
            downloadView = itemView.findViewById(R.id.filter_download);
        }
    }
}
