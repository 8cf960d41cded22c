/*
 * Lists the CollageTemplates layouts that match the editor's photo count in a horizontal list, and
 * passes the adapter the photo paths so it can draw them. refresh rebuilds the list each time, and
 * a tap goes straight to the host's onItemSelected2 with the row position.
 */
package com.ixleto.collage.action;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.adapter.TemplateGridAdapter;
import com.ixleto.collage.model.TemplateItem;
import com.ixleto.collage.utils.layouts.CollageTemplates;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;

/**
 * The layouts for the current number of photos, drawn with the collage's photos (action 205). A
 * chosen layout goes to the host with its position in the list.
 */
public class TemplatePanel extends ActionPanel implements TemplateGridAdapter.TemplateClickListener {
    private RecyclerView recyclerView;
    private InnerLayoutManager layoutManager;
    private TemplateGridAdapter adapter;
    /**
     * Replaced on each refresh and handed to the adapter through updateData; the list given in the
     * constructor is only the first, empty one.
     */
    private ArrayList<TemplateItem> templates = new ArrayList<>();

    public TemplatePanel(ActionListener host, ActionItem item) {
        super(host, item);
        recyclerView = rootView.findViewById(R.id.panel_list);
        layoutManager = new InnerLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TemplateGridAdapter(context, templates, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_list;
    }

    /**
     * Lists the layouts again, since photos may have been added or removed, then shows the panel.
     */
    @Override
    public void refresh(int viewIndex) {
        // The paths are copied from the editor's current TemplateItem into a new list, and their
        // count chooses which layouts are listed.
        ArrayList<String> paths = new ArrayList<>(CollageTemplates.getPhotoPaths(host.getCollageEditor().getTemplateItem()));
        templates = CollageTemplates.getTemplatesWithPhotoCount(context, paths.size());
        if (host.getCollageEditor().isFrameMode()) {
            // Only collage (frame) mode narrows the layouts by the photos, before the adapter
            // receives them.
            CollageTemplates.filterLayoutsByPhotos(paths, templates);
        }
        adapter.updateData(templates, paths);
        refreshSelection();
        host.onViewSelected(viewIndex, rootView);
    }

    /**
     * Scrolls to the layout in use.
     */
    public void refreshSelection() {
        // The position is the editor's selected photo index; the bounds check skips scrolling for
        // -1 or for an index past the end of the list.
        int position = host.getCollageEditor().getSelectedPhotoIndex();
        if (position >= 0 && position < adapter.getItemCount()) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onTemplateClick(TemplateItem item, int position) {
        host.onItemSelected2(item, position);
    }
}
