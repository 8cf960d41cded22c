/*
 * Translates numeric menu action ids into analytics event names and sends them through the
 * AnalyticsLogger singleton. logEditClick and logPicClick pick a per-mode table by asking the
 * CollageEditor for its mode, testing frame, freestyle, sticker and blank in that order, so the
 * first true check wins. The per-mode methods are public and can also be called directly. An id
 * with no case in a table logs nothing. The same id maps to different events in different modes:
 * 210 becomes colage_edit_adjust_click in the collage edit table, collage_pic_adjust_click in the
 * collage pic table and freestyle_pic_adjust_click in the freestyle pic table.
 * logBackgroundPreview instead sends one fixed event whose detail parameter encodes the mode, the
 * item description and whether the item was shown or clicked.
 */
package com.ixleto.collage.analytics;

import com.ixleto.collage.action.editor.CollageEditor;
import com.ixleto.collage.action.item.ActionItem;

// Maps editor menu action ids to click events, per editor mode.
public class ClickEventLogger {
    /**
     * Sticker mode routes to the picedit table and blank mode to the template table. If no mode
     * check is true, nothing is logged.
     */
    public static void logEditClick(CollageEditor editor, int actionId) {
        if (editor.isFrameMode()) {
            logCollageEditClick(actionId);
        } else if (editor.isFreeStyleMode()) {
            logFreestyleEditClick(actionId);
        } else if (editor.isStickerMode()) {
            logPicEditClick(actionId);
        } else if (editor.isBlankMode()) {
            logTemplateEditClick(actionId);
        }
    }

    /**
     * Unlike logEditClick, this has no sticker-mode branch, so pic clicks in sticker mode are
     * never logged through here.
     */
    public static void logPicClick(CollageEditor editor, int actionId) {
        if (editor.isFrameMode()) {
            logCollagePicClick(actionId);
        } else if (editor.isFreeStyleMode()) {
            logFreestylePicClick(actionId);
        } else if (editor.isBlankMode()) {
            logTemplatePicClick(actionId);
        }
    }

    /**
     * Handles collage-mode menu ids 205 to 214. Ids 210 and 211 are logged under literal names
     * that match no EventNames constant, so they never get the newuser_ copy in AnalyticsLogger.
     */
    public static void logCollageEditClick(int actionId) {
        switch (actionId) {
            case 205:
                AnalyticsLogger.getInstance().logEvent(EventNames.colage_edit_layout_click);
                break;
            case 206:
                AnalyticsLogger.getInstance().logEvent(EventNames.colage_edit_ratio_click);
                break;
            case 207:
                AnalyticsLogger.getInstance().logEvent(EventNames.colage_edit_background_click);
                break;
            case 208:
                AnalyticsLogger.getInstance().logEvent(EventNames.colage_edit_border_click);
                break;
            case 209:
                AnalyticsLogger.getInstance().logEvent(EventNames.colage_edit_filter_click);
                break;
            case 210:
                AnalyticsLogger.getInstance().logEvent("colage_edit_adjust_click");
                break;
            case 211:
                AnalyticsLogger.getInstance().logEvent("colage_edit_add_click");
                break;
            case 212:
                AnalyticsLogger.getInstance().logEvent(EventNames.colage_edit_sticker_click);
                break;
            case 213:
                AnalyticsLogger.getInstance().logEvent(EventNames.colage_edit_text_click);
                break;
            case 214:
                AnalyticsLogger.getInstance().logEvent(EventNames.colage_edit_draw_click);
                break;
            default:
                // Unmatched ids end here without logging; the freestyle and template tables reach
                // the same result by having no default.
                return;
        }
    }

    /**
     * Handles per-photo actions in collage mode: ids 240 to 247 plus the shared adjust id 210.
     * None of these names is in the EventNames tracked list, so none is doubled for new users.
     */
    public static void logCollagePicClick(int actionId) {
        switch (actionId) {
            case 245:
                AnalyticsLogger.getInstance().logEvent(EventNames.collage_pic_crop_click);
                break;
            case 244:
                AnalyticsLogger.getInstance().logEvent(EventNames.collage_pic_effect_click);
                break;
            case 210:
                AnalyticsLogger.getInstance().logEvent(EventNames.collage_pic_adjust_click);
                break;
            case 241:
                AnalyticsLogger.getInstance().logEvent(EventNames.collage_pic_rotate_click);
                break;
            case 240:
                AnalyticsLogger.getInstance().logEvent(EventNames.collage_pic_swap_click);
                break;
            case 243:
                AnalyticsLogger.getInstance().logEvent(EventNames.collage_pic_horizon_click);
                break;
            case 242:
                AnalyticsLogger.getInstance().logEvent(EventNames.collage_pic_vertical_click);
                break;
            case 246:
                AnalyticsLogger.getInstance().logEvent(EventNames.collage_pic_replace_click);
                break;
            case 247:
                AnalyticsLogger.getInstance().logEvent(EventNames.collage_pic_delete_click);
                break;
            default:
                return;
        }
    }

    /**
     * Ids 260 and 261 appear only in this table. Id 260 logs a literal name without a _click
     * suffix, which also gets no newuser_ copy; the other names here are tracked constants.
     */
    public static void logFreestyleEditClick(int actionId) {
        switch (actionId) {
            case 261:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_edit_addclick);
                break;
            case 212:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_edit_sticker_click);
                break;
            case 213:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_edit_text_click);
                break;
            case 207:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_edit_background_click);
                break;
            case 260:
                AnalyticsLogger.getInstance().logEvent("freestyle_edit_border");
                break;
            case 206:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_edit_ratio_click);
                break;
            case 209:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_edit_filter_click);
                break;
        }
    }

    /**
     * Crop is id 262 here, not 245 as in the collage pic table. Rotate, swap, replace and delete
     * ids have no case and log nothing.
     */
    public static void logFreestylePicClick(int actionId) {
        switch (actionId) {
            case 210:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_pic_adjust_click);
                break;
            case 262:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_pic_crop_click);
                break;
            case 244:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_pic_effect_click);
                break;
            case 243:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_pic_horizon_click);
                break;
            case 242:
                AnalyticsLogger.getInstance().logEvent(EventNames.freestyle_pic_vertical_click);
                break;
        }
    }

    /**
     * Reached from logEditClick in blank mode. The filter id 209 is reported here as
     * template_edit_effect_click.
     */
    public static void logTemplateEditClick(int actionId) {
        switch (actionId) {
            case 209:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_edit_effect_click);
                break;
            case 212:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_edit_sticker_click);
                break;
            case 213:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_edit_text_click);
                break;
        }
    }

    /**
     * Handles blank-mode pic ids. Delete (247) reports template_choosepic_pic_delete, and there is
     * no crop case.
     */
    public static void logTemplatePicClick(int actionId) {
        switch (actionId) {
            case 244:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_edit_singlepic_effect);
                break;
            case 210:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_edit_singlepic_adjust);
                break;
            case 241:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_edit_singlepic_rotate);
                break;
            case 240:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_edit_singlepic_swap);
                break;
            case 243:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_edit_singlepic_horizon);
                break;
            case 242:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_edit_singlepic_vertical);
                break;
            case 246:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_edit_singlepic_replace);
                break;
            case 247:
                AnalyticsLogger.getInstance().logEvent(EventNames.template_choosepic_pic_delete);
                break;
        }
    }

    /**
     * Reached from logEditClick in sticker mode. Crop is 275 here, and mosaic (276) uses a literal
     * name that is not one of the constants.
     */
    public static void logPicEditClick(int actionId) {
        switch (actionId) {
            case 206:
                AnalyticsLogger.getInstance().logEvent(EventNames.picedit_edit_Ratio_click);
                break;
            case 207:
                AnalyticsLogger.getInstance().logEvent(EventNames.picedit_edit_background_click);
                break;
            case 212:
                AnalyticsLogger.getInstance().logEvent(EventNames.picedit_edit_sticker_click);
                break;
            case 213:
                AnalyticsLogger.getInstance().logEvent(EventNames.picedit_edit_text_click);
                break;
            case 276:
                AnalyticsLogger.getInstance().logEvent("picedit_edit_mosaic_click");
                break;
            case 214:
                AnalyticsLogger.getInstance().logEvent(EventNames.picedit_edit_draw_click);
                break;
            case 209:
                AnalyticsLogger.getInstance().logEvent(EventNames.picedit_edit_filter_click);
                break;
            case 210:
                AnalyticsLogger.getInstance().logEvent(EventNames.picedit_edit_adjust_click);
                break;
            case 275:
                AnalyticsLogger.getInstance().logEvent(EventNames.picedit_edit_crop_click);
                break;
            default:
                return;
        }
    }

    /**
     * Maps adjust sub-option ids 225 to 231 to one event each and takes no editor, so the event
     * name does not depend on the mode.
     */
    public static void logAdjustClick(int actionId) {
        switch (actionId) {
            case 225:
                AnalyticsLogger.getInstance().logEvent(EventNames.adjust_brightness_click);
                break;
            case 226:
                AnalyticsLogger.getInstance().logEvent(EventNames.adjust_contrast_click);
                break;
            case 227:
                AnalyticsLogger.getInstance().logEvent(EventNames.adjust_saturation_click);
                break;
            case 228:
                AnalyticsLogger.getInstance().logEvent(EventNames.adjust_warmth_click);
                break;
            case 229:
                AnalyticsLogger.getInstance().logEvent(EventNames.adjust_sharpness_click);
                break;
            case 230:
                AnalyticsLogger.getInstance().logEvent(EventNames.adjust_highlight_click);
                break;
            case 231:
                AnalyticsLogger.getInstance().logEvent(EventNames.adjust_shadow_click);
                break;
        }
    }

    /**
     * Returns without logging if the editor or the item is null. Mode tags are checked freestyle
     * first, then frame, then sticker. This order differs from logEditClick, but at most one tag
     * is added.
     */
    public static void logBackgroundPreview(CollageEditor editor, ActionItem actionItem, boolean isPreview){
        if(editor == null || actionItem == null) {
            return;
        }

        StringBuilder paramSb = new StringBuilder("bg-");
        // Blank mode, or any mode that none of the three checks match, adds no tag. For example, a
        // blank-mode preview gives bg-{description}-[show], while a collage click gives
        // bg-[cl]-{description}-[click].
        if(editor.isFreeStyleMode()){
            paramSb.append("[fs]-");
        }else if(editor.isFrameMode()){
            paramSb.append("[cl]-");
        }else if(editor.isStickerMode()){
            paramSb.append("[pe]-");
        }

        // The description is appended as is; a null value appends the text null, as StringBuilder
        // does.
        paramSb.append(actionItem.getDescription());

        if(isPreview){
            paramSb.append("-[show]");
        }else{
            paramSb.append("-[click]");
        }

        // Always sent under the single background_preview_click name, which is not in the tracked
        // list, so it is sent once.
        AnalyticsLogger.getInstance().logEventWithParam(
                EventNames.background_preview_click,
                "detail",
                paramSb.toString()
        );

    }
}
