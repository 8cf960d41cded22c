/*
 * Lists the backgrounds of one background pack in a horizontal recycler view and reports each pick
 * to the host. The constructor reads the pack from the action item, finds the list and then builds
 * the adapter from the pack's background list. refresh re-marks the entry held by the host's
 * background manager and hands this panel's view to the host. A click scrolls to the entry and
 * then forwards it through onBackgroundSelected.
 */
package com.ixleto.collage.action;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.adapter.BackgroundAdapter;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.remoteconfig.entry.BackgroundEntry;
import com.ixleto.collage.remoteconfig.entry.BackgroundPack;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

public class BackgroundPackPanel extends ActionPanel implements BackgroundAdapter.OnBackgroundClickListener {

    private RecyclerView recyclerView;
    private InnerLayoutManager layoutManager;
    private BackgroundAdapter adapter;

    private BackgroundPack pack;


    public BackgroundPackPanel(ActionListener host, ActionItem item) {
        super(host, item);
        pack = item.getBackgroundPack();
        // findViews has to run first, because setupAdapter attaches the adapter to the recycler
        // view that findViews assigns.
        findViews();
        setupAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    public void refresh(int mode) {
        refreshSelection();
        host.onActionItemClicked(item, mode, rootView);
    }

    public void setupAdapter() {
        adapter = new BackgroundAdapter(context, pack.getBackgroundList());
        adapter.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public void findViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.dn);
        ImageUtils2.disableItemAnimations(recyclerView);
        layoutManager = new InnerLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * Does nothing until setupAdapter has run. After that it highlights the background manager's
     * current entry; BackgroundPanel also calls it when that entry changes.
     */
    public void refreshSelection() {
        if (adapter != null) {
            BackgroundEntry entry = host.getBackgroundManager().getBackgroundEntry();
            adapter.selectEntry(entry);
        }
    }


    @Override
    public void onItemClick(int position, BackgroundEntry item) {
        // Positions outside the layout manager's item count skip the scroll, but the host is told
        // of the pick either way.
        if (position >= 0 && position < layoutManager.getItemCount()) {
            recyclerView.smoothScrollToPosition(position);
        }

        host.onBackgroundSelected(item);
    }
}
