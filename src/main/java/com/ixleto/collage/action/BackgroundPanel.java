/*
 * Runs the background tool bar: a horizontal list of background tools, a content area for the
 * chosen tool's child panel, a title row with two tabs, and save and cancel buttons. getPanel
 * creates child panels on demand and caches them, shop packs per pack name and every other tool
 * per action type. A tool click clears any pending download, runs the tool's action and marks the
 * tool selected. Types 220 and 224 are the exception: they are selected only once a purchase or
 * download completes. The mode field records the active tab and drives updateTitle.
 */
package com.ixleto.collage.action;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.action.editor.CollageEditor;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.activity.BasePhotoActivity;
import com.ixleto.collage.activity.EditToolRegistry;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.dialog.BackgroundPackDialog;
import com.ixleto.collage.listener.ItemListener;
import com.ixleto.collage.remoteconfig.ResConfigManager;
import com.ixleto.collage.remoteconfig.entry.BackgroundEntry;
import com.ixleto.collage.remoteconfig.entry.BackgroundPack;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.utils.PrefUtils;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BackgroundPanel extends ActionPanel implements View.OnClickListener {

    private TextView titleView;
    private TextView subtitleView;
    private View leftTab;
    private View rightTab;
    private View leftContainer;
    private View rightContainer;
    private View saveButton;
    private View cancelButton;
    private ActionRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private ViewGroup contentContainer;

    private List<ActionItem> items = new ArrayList<>();
    private ActionItem selectedItem;
    /**
     * Set to 0 by the left tab and 1 by the right tab; for type 221, updateTitle uses it to choose
     * which of the two containers is visible.
     */
    private int mode;

    /**
     * Caches filled by getPanel, so each action type, or each pack name for type 224, reuses a
     * single panel and its view.
     */
    private SparseArray<ActionPanel> panelsByType = new SparseArray<>();
    private HashMap<String, ActionPanel> panelsByPack = new HashMap<>();

    /**
     * Premium pack item waiting for the purchase result callback that handleItemAction registers.
     */
    private ActionItem pendingItem;
    /**
     * Pack item whose download is in progress; downloadPack sets it, and the completion handler
     * selects it.
     */
    private ActionItem pendingDownloadItem;
    private AlertDialog downloadDialog = null;

    public BackgroundPanel(ActionListener host, ActionItem item) {
        super(host, item);
        findViews();
        setupItems();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a4;
    }

    public void findViews() {
        titleView = rootView.findViewById(R.id.cw);
        subtitleView = rootView.findViewById(R.id.cx);
        leftTab = rootView.findViewById(R.id.cy);
        rightTab = rootView.findViewById(R.id.cz);
        leftContainer = rootView.findViewById(R.id.vr);
        rightContainer = rootView.findViewById(R.id.vs);
        saveButton = rootView.findViewById(R.id.cu);
        cancelButton = rootView.findViewById(R.id.ct);
        recyclerView = rootView.findViewById(R.id.cr);
        contentContainer = rootView.findViewById(R.id.cv);
        rootView.findViewById(R.id.cr);
        ImageUtils2.disableItemAnimations(recyclerView);
        layoutManager = new InnerLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // All four controls share onClick, which dispatches on the view id.
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CollageEditor collageEditor = host.getCollageEditor();
        int id = v.getId();
        switch (id) {
            // Each tab sets mode, redraws the title row and, when the selected tool's panel is an
            // ImagePagerPanel, moves that pager to page 0 or page 1.
            case R.id.cy:
                mode = 0;
                updateTitle(selectedItem);
                ActionPanel panel = getPanel(selectedItem);
                if (panel instanceof ImagePagerPanel) {
                    ((ImagePagerPanel) panel).goToFirstPage();
                }
                break;
            case R.id.cz:
                mode = 1;
                updateTitle(selectedItem);
                ActionPanel rightPanel = getPanel(selectedItem);
                if (rightPanel instanceof ImagePagerPanel) {
                    ((ImagePagerPanel) rightPanel).goToSecondPage();
                }
                break;
            // Save and cancel pass true or false to host.onToggled. Each then logs a total event
            // plus one event for the first editor mode that matches: frame, free style or sticker.
            case R.id.cu:
                host.onToggled(true);
                AnalyticsLogger.getInstance().logEvent("background_total_save");
                if (collageEditor.isFrameMode()) {
                    AnalyticsLogger.getInstance().logEvent("background_collage_save");
                } else if (collageEditor.isFreeStyleMode()) {
                    AnalyticsLogger.getInstance().logEvent("background_freestyle_save");
                } else if (collageEditor.isStickerMode()) {
                    AnalyticsLogger.getInstance().logEvent("background_picedit_save");
                }
                break;
            case R.id.ct:
                host.onToggled(false);
                AnalyticsLogger.getInstance().logEvent("background_total_cancel");
                if (collageEditor.isFrameMode()) {
                    AnalyticsLogger.getInstance().logEvent("background_collage_cancel");
                } else if (collageEditor.isFreeStyleMode()) {
                    AnalyticsLogger.getInstance().logEvent("background_freestyle_cancel");
                } else if (collageEditor.isStickerMode()) {
                    AnalyticsLogger.getInstance().logEvent("background_picedit_cancel");
                }
                break;
        }
    }

    public void setupItems() {
        items.clear();
        items.addAll(EditToolRegistry.getBackgroundTools());
        recyclerView.setItems(items);
        // The third registered tool starts out selected, so the registry must return at least
        // three tools or get throws IndexOutOfBoundsException.
        selectedItem = items.get(2);

        recyclerView.setOnItemClickListener(new ActionRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                // The host learns of the selection before the tool's action runs.
                host.onActionItemSelected(item);
                handleItemAction(item);

                // The picker and shop packs are selected later, once they are ready
                if (item.getActionType() != 220 &&
                        item.getActionType() != 224) {
                    selectItem(item);
                }
            }
        });
    }

    private void handleItemAction(ActionItem item) {
        // Any click drops the item of an earlier download, so when a download finishes, only an
        // item from the latest click can still be selected.
        pendingDownloadItem = null;
        int type = item.getActionType();
        // The panel is looked up, and created if needed, before the type checks, so type 220 also
        // gets a cached panel even though it only launches the picker.
        ActionPanel panel = getPanel(item);
        if (type == 220) {
            host.getPhotoActivity().launchSelectBgPicker();
        } else if (type == 221) {
            panel.refresh(3);
        } else if (type == 222) {
            panel.refresh(3);
        } else if (type == 223) {
            panel.refresh(3);
        } else if (type == 224) {
            BackgroundPack backgroundPack = item.getBackgroundPack();
            BasePhotoActivity photoActivity = host.getPhotoActivity();

            // An unbought premium pack registers a callback for request code 10006. That callback
            // checks the purchase flag again, and only if the pack is now bought does it refresh
            // the pack's panel and select it.
            if (backgroundPack.isPackPremium() && !PrefUtils.isAlreadyBought()) {
                pendingItem = item;

                // Open the pack once the purchase screen returns
                photoActivity.registerResultCallback(10006,
                        new BasePhotoActivity.ActivityResultCallback() {
                            @Override
                            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                if (pendingItem != null && PrefUtils.isAlreadyBought()) {
                                    getPanel(pendingItem).refresh(3);
                                    selectItem(pendingItem);
                                }
                            }
                        });
            } else {
                // A pack marked downloaded opens at once; otherwise downloadPack shows a dialog,
                // and selection waits for the download to finish.
                if (backgroundPack.isPackDownloaded()) {
                    panel.refresh(3);
                    selectItem(item);
                } else {
                    downloadPack(item, backgroundPack);
                }
            }
        }
    }

    public void selectItem(ActionItem item) {
        if (recyclerView != null) {
            selectedItem = item;
            updateTitle(item);
            int position = recyclerView.selectItem(item);
            // A returned position of 0 or below, or one past the item count, leaves the list where
            // it is; the title and selected item are updated either way.
            if (position > 0 && position < recyclerView.getItemCount2()) {
                recyclerView.smoothScrollToPosition(position);
            }
        }
    }

    private ActionPanel getPanel(ActionItem item) {
        ActionPanel panel;
        int type = item.getActionType();
        if (type == 224) {
            // Shop pack panels are cached by pack name
            String pack = item.getBackgroundPack().getPackUniqueName();
            panel = panelsByPack.get(pack);
            if (panel == null) {
                // A panel is stored only when create returns one, so a null result is attempted
                // again on the next lookup.
                panel = ActionPanel.create(item, host);
                if (panel != null) {
                    panelsByPack.put(pack, panel);
                }
            }
        } else {
            // Other panels are cached by action type
            panel = panelsByType.get(type);
            if (panel == null) {
                panel = ActionPanel.create(item, host);
                if (panel != null) {
                    panelsByType.put(type, panel);
                }
            }
        }
        return panel;
    }

    @Override
    public void refresh(int mode) {
        // Every time the panel is shown, it logs a total show event and one event for the first
        // matching editor mode.
        AnalyticsLogger.getInstance().logEvent("background_total_show");
        CollageEditor collageEditor = host.getCollageEditor();
        if (collageEditor.isFrameMode()) {
            AnalyticsLogger.getInstance().logEvent("background_collage_show");
        } else if (collageEditor.isFreeStyleMode()) {
            AnalyticsLogger.getInstance().logEvent("background_freestyle_show");
        } else if (collageEditor.isStickerMode()) {
            AnalyticsLogger.getInstance().logEvent("background_picedit_show");
        }

        // The host receives this panel's view first. Then the selected tool is re-marked in the
        // list, and its child panel is refreshed with mode 3, the same value setPanelView accepts.
        host.onViewSelected(mode, rootView);
        if (selectedItem != null) {
            updateTitle(selectedItem);
            recyclerView.selectItem(selectedItem);
            ActionPanel panel = getPanel(selectedItem);
            panel.refresh(3);
        }
    }

    private void updateTitle(ActionItem item) {
        if (titleView != null && subtitleView != null) {
            // Type 221 uses the item's two icon URI strings as title and subtitle, and shows the
            // right tab together with the container that matches mode. Every other type hides both
            // containers and the right tab.
            if (item.getActionType() == 221) {
                titleView.setText(item.getNormalIconUri());
                subtitleView.setText(item.getSelectIconUri());
                rightTab.setVisibility(View.VISIBLE);
                leftContainer.setVisibility(mode==0 ? View.VISIBLE : View.GONE);
                rightContainer.setVisibility(mode==1 ? View.VISIBLE : View.GONE);
            } else {
                leftContainer.setVisibility(View.GONE);
                rightContainer.setVisibility(View.GONE);

                // A non-empty text name takes priority; otherwise the string resource id is used.
                if (!ConfigFileUtils.isEmpty(item.getActionName())) {
                    titleView.setText(item.getActionName());
                } else {
                    titleView.setText(item.getActionNameResId());
                }
                rightTab.setVisibility(View.GONE);
            }
        }
    }

    public void setPanelView(int mode, View view) {
        // Any mode other than 3 is ignored. For mode 3 the container keeps a single child: its old
        // views are removed before the new one is added.
        if (mode == 3) {
            contentContainer.removeAllViews();
            contentContainer.addView(view);
        }
    }


    public void onBackgroundEntryChanged(BackgroundEntry backgroundEntry) {
        // Only a pack panel that is already cached gets refreshed. No panel is created here, and
        // panels of other types are skipped.
        ActionPanel panel = panelsByPack.get(backgroundEntry.getPackUniqueName());
        if (panel instanceof BackgroundPackPanel) {
            ((BackgroundPackPanel) panel).refreshSelection();
        }
    }


    public void downloadPack(ActionItem item, BackgroundPack backgroundPack) {
        pendingDownloadItem = item;
        // The dialog listener copies download state onto the pack: onSelected marks it as
        // downloading and copies the progress, onDeselected copies the progress only, and
        // onSelectionChanged ends the download.
        downloadDialog = BackgroundPackDialog.createBackgroundPackDialog(host.getPhotoActivity(), backgroundPack, new ItemListener<BackgroundPack>() {
            @Override
            public void onSelected(BackgroundPack data) {
                backgroundPack.setDownloading(true);
                backgroundPack.setProgress(data.getProgress());
            }

            @Override
            public void onDeselected(BackgroundPack data) {
                backgroundPack.setProgress(data.getProgress());
            }

            @Override
            public void onSelectionChanged(BackgroundPack data, boolean selected) {
                backgroundPack.setDownloading(false);
                backgroundPack.setProgress(0);

                // A true result marks the pack downloaded. If the dialog is still showing and a
                // pending item remains, that item's panel is also refreshed and the item selected.
                // A false result shows a toast and leaves the downloaded flag untouched.
                if (selected) {
                    if (downloadDialog != null && downloadDialog.isShowing() && pendingDownloadItem != null) {
                        getPanel(pendingDownloadItem).refresh(3);
                        selectItem(pendingDownloadItem);
                    }
                    backgroundPack.setPackDownloaded(true);
                } else {
                    Toast.makeText(PhotoCollageApp.getInstance(), R.string.cs, Toast.LENGTH_SHORT).show();
                }

                ResConfigManager.log("onItemClick downloadFinish isPackDownloaded" + backgroundPack.isPackDownloaded());
            }
        });
    }
}
