/*
 * Holds the data of one tool row. The constructor fixes the action type, analytics description,
 * name resource and the two drawable ids. The string name, icon texts, enabled flag and background
 * pack are set afterwards. EditToolRegistry builds every item through that constructor and fills
 * the optional parts only for the blur row and the background pack rows.
 */
package com.ixleto.collage.action.item;

import com.ixleto.collage.remoteconfig.entry.BackgroundPack;

/**
 * One tool of an action list: its action type (205, 206, ...), the analytics description, a name
 * as a string or a string resource, the icons for the normal and the selected state, and for
 * background pack rows (224) the pack itself.
 */
public class ActionItem {
    private int actionType;
    private String description;
    /**
     * Null unless setActionName runs; EditToolRegistry sets it only for background pack rows,
     * whose names come from remote strings rather than from actionNameResId.
     */
    private String actionName;
    private int actionNameResId;
    private int normalDrawableId;
    private int selectDrawableId;
    /**
     * Null unless setIconUris runs; the blur row stores its two tab titles here, not URIs.
     */
    private String normalIconUri;
    private String selectIconUri;
    /**
     * Starts true; only setEnabled changes it.
     */
    private boolean enabled = true;
    private BackgroundPack backgroundPack;

    public ActionItem(int actionType, String description, int actionNameResId, int normalDrawableId,
                      int selectDrawableId) {
        this.actionType = actionType;
        this.description = description;
        this.actionNameResId = actionNameResId;
        this.normalDrawableId = normalDrawableId;
        this.selectDrawableId = selectDrawableId;
    }

    public int getActionType() {
        return actionType;
    }

    public String getDescription() {
        return description;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public int getActionNameResId() {
        return actionNameResId;
    }

    public int getNormalDrawableId() {
        return normalDrawableId;
    }

    public int getSelectDrawableId() {
        return selectDrawableId;
    }

    public String getNormalIconUri() {
        return normalIconUri;
    }

    public String getSelectIconUri() {
        return selectIconUri;
    }

    public void setIconUris(String normalIconUri, String selectIconUri) {
        this.normalIconUri = normalIconUri;
        this.selectIconUri = selectIconUri;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public BackgroundPack getBackgroundPack() {
        return backgroundPack;
    }

    public void setBackgroundPack(BackgroundPack backgroundPack) {
        this.backgroundPack = backgroundPack;
    }
}
