/*
 * Shows a horizontal strip of adjustment tools taken from EditToolRegistry, remembers the chosen
 * one, and lazily builds and caches one sub-panel per action type. A tap on a strip item first
 * tells the host which item and panel are now active, then logs the click and refreshes that
 * sub-panel, and finally moves the strip highlight and the title to the item. refresh hands this
 * panel's root to the host, reselects the remembered item and refreshes its sub-panel with view
 * index 3. showView places a view of index 3 into the container, and the two tab views report
 * closing to the host with true or false.
 */
package com.ixleto.collage.action;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.action.listener.ActionListener;
import com.ixleto.collage.activity.EditToolRegistry;
import com.ixleto.collage.analytics.ClickEventLogger;
import com.ixleto.collage.remoteconfig.utils.ConfigFileUtils;
import com.ixleto.collage.utils.ImageUtils2;
import com.ixleto.collage.view.layoutmanager.InnerLayoutManager;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;
import java.util.List;

public class ActionListPanel extends ActionPanel implements View.OnClickListener {
    private LinearLayoutManager layoutManager;
    private TextView titleView;
    private View firstTab, secondTab;
    private ActionRecyclerView recycler;
    private ViewGroup container;

    private List<ActionItem> items = new ArrayList<>();
    /**
     * Keyed by action type; only non-null panels are stored, so a type that ActionPanel.create
     * cannot build is tried again on every lookup.
     */
    private SparseArray<ActionPanel> panelCache = new SparseArray<>();
    /**
     * Defaults to the first adjust tool in setupItems and is replaced on each tap, so refresh
     * always restores the last item the user picked.
     */
    private ActionItem selectedItem;


    public ActionListPanel(ActionListener host, ActionItem item) {
        super(host, item);

        // The base constructor has already inflated rootView by this point; initViews must run
        // before setupItems because setupItems uses the recycler it finds.
        initViews();
        setupItems();
    }

    /**
     * Returns the cached or newly built panel for the current item, or null when nothing is
     * selected or create knows no panel for its type.
     */
    public ActionPanel getSelectedPanel() {
        if (selectedItem != null) {
            return getPanel(selectedItem);
        }
        return null;
    }

    public void setupItems() {
        items.clear();
        ArrayList<ActionItem> adjustTools = EditToolRegistry.getAdjustTools();
        items.addAll(adjustTools);
        recycler.setItems(items);
        // The selection defaults to the first tool, so an empty tool list makes get(0) throw
        // IndexOutOfBoundsException.
        selectedItem = adjustTools.get(0);

        recycler.setOnItemClickListener(new ActionRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                // The host hears about the change before the panel is refreshed and the highlight
                // moves; getPanel caches, so all three steps work on the same panel instance.
                host.onActionItemChanged(item, getPanel(item));
                onItemChosen(item);
                onItemSelected(item, position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.a2;
    }

    public void initViews() {
        titleView = rootView.findViewById(R.id.c2);
        firstTab = rootView.findViewById(R.id.c0);
        secondTab = rootView.findViewById(R.id.bz);
        recycler = (ActionRecyclerView) rootView.findViewById(R.id.bw);
        container = (ViewGroup) rootView.findViewById(R.id.c1);

        ActionRecyclerView recycler_list = (ActionRecyclerView) rootView.findViewById(R.id.bw);
        ImageUtils2.disableItemAnimations(recycler_list);

        // Replaces the layout manager that ActionRecyclerView installs in its own setup;
        // selectItem and selectPosition bound their scrolling by whichever manager is attached.
        layoutManager = new InnerLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);

        titleView.setOnClickListener(this);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The title view also routes clicks here, but its id matches no case, so a tap on it does
        // nothing.
        switch (v.getId()) {
            case R.id.c0:
                host.onAdjustmentClosed(true);
                break;

            case R.id.bz:
                host.onAdjustmentClosed(false);
                break;
        }
    }

    // 按动作类型缓存面板, 没有时创建
    private ActionPanel getPanel(ActionItem item) {
        int actionType = item.getActionType();
        ActionPanel result = panelCache.get(actionType);
        if (result == null) {
            result = ActionPanel.create(item, host);
            // A null result is left out of the cache, so the next call tries create again for this
            // type.
            if (result != null) {
                panelCache.put(actionType, result);
            }
        }
        return result;
    }

    @Override
    public void refresh(int viewIndex) {
        // The host receives this panel's root under the caller's index before the selected
        // sub-panel is refreshed.
        host.onViewSelected(viewIndex, rootView);

        if (selectedItem != null) {
            recycler.selectItem(selectedItem);

            // A non-empty runtime name takes priority; otherwise the item's string resource
            // supplies the title. The same rule is used in onItemSelected and in the adapter.
            if (!ConfigFileUtils.isEmpty(selectedItem.getActionName())) {
                titleView.setText(selectedItem.getActionName());
            } else {
                titleView.setText(selectedItem.getActionNameResId());
            }

            ActionPanel panel = getPanel(selectedItem);
            // The sub-panel is refreshed with index 3, the only index that showView puts into the
            // container.
            panel.refresh(3);
        }
    }

    public void showView(int viewIndex, View view) {
        // Any other index is ignored; removeAllViews runs first, so the container holds at most
        // one child.
        if (viewIndex == 3) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    private void onItemSelected(ActionItem item, int position) {
        // Moves the adapter highlight and scrolls when the position is in range.
        recycler.selectPosition(position);

        if (!ConfigFileUtils.isEmpty(item.getActionName())) {
            titleView.setText(item.getActionName());
        } else {
            titleView.setText(item.getActionNameResId());
        }
        // Stored last, so a later refresh reselects and retitles this same item.
        selectedItem = item;
    }

    private void onItemChosen(ActionItem item) {
        ActionPanel panel = getPanel(item);

        int id = item.getActionType();
        // Every chosen item is logged, including types outside 225 to 231, which get no refresh
        // here.
        ClickEventLogger.logAdjustClick(id);

        // Each type from 225 to 231 refreshes its panel with index 3; every other type falls
        // through with no refresh.
        if (id == 225) {
            panel.refresh(3);
        } else if (id == 226) {
            panel.refresh(3);
        } else if (id == 227) {
            panel.refresh(3);
        } else if (id == 228) {
            panel.refresh(3);
        } else if (id == 229) {
            panel.refresh(3);
        } else if (id == 230) {
            panel.refresh(3);
        } else if (id == 231) {
            panel.refresh(3);
        }
    }

}
