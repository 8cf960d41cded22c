/*
 * Declares what the tool panels need from the editor screen. The getters hand out the activity,
 * the collage editor and the background manager. Each on... callback reports one kind of choice
 * back to the screen that implements this interface.
 */
package com.ixleto.collage.action.listener;

import android.view.View;

import com.ixleto.collage.action.ActionPanel;
import com.ixleto.collage.action.editor.BackgroundManager;
import com.ixleto.collage.action.editor.CollageEditor;
import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.activity.BasePhotoActivity;
import com.ixleto.collage.model.FilterInfo;
import com.ixleto.collage.model.GradientEntry;
import com.ixleto.collage.model.ItemInfo;
import com.ixleto.collage.model.RatioInfo;
import com.ixleto.collage.model.TemplateItem;
import com.ixleto.collage.remoteconfig.entry.BackgroundEntry;

/**
 * The editor screen as the tool panels see it: its state holders and the callbacks the panels
 * report their choices through.
 */
public interface ActionListener {
    /**
     * Typed as BasePhotoActivity, so the caller can reach its picker and crop launchers and
     * registerResultCallback.
     */
    BasePhotoActivity getPhotoActivity();

    CollageEditor getCollageEditor();

    BackgroundManager getBackgroundManager();

    /**
     * Unlike onActionItemSelected, this also passes the panel the item belongs to.
     */
    void onActionItemChanged(ActionItem actionItem, ActionPanel actionPanel);

    void onActionItemSelected(ActionItem actionItem);

    void onActionItemClicked(ActionItem actionItem, int position, View view);

    void onViewSelected(int type, View view);

    void onViewLongClicked(int position, View view);

    /** Closes the adjustment panel: true keeps the adjustments, false restores them. */
    void onAdjustmentClosed(boolean apply);

    void onToggled(boolean selected);

    void onIndexChanged(int index);

    void onGradientSelected(GradientEntry gradientEntry);

    void onBackgroundSelected(BackgroundEntry backgroundEntry);

    void onModeChanged(int mode);

    /**
     * This is not the layout callback: that is onItemSelected2, which takes a TemplateItem and a
     * position.
     */
    void onItemSelected(ItemInfo itemInfo);

    void onScaleChanged(float scale);

    void onOffsetChanged(float offsetX, float offsetY);

    void onAdjustmentChanged(int adjustmentType, float value);

    void onRatioSelected(RatioInfo ratioInfo);

    /** A layout chosen in the layout panel, with its position in the list. */
    void onItemSelected2(TemplateItem item, int position);

    /** A filter chosen in the filter panel; requestId tells a late download from a newer choice. */
    void onFilterSelected(FilterInfo filterInfo, int requestId);
}
