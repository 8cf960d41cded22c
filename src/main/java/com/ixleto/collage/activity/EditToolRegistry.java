/*
 * Builds fresh tool lists on every call, one list per editor mode and panel, each as ActionItems
 * in display order. The numbers are action types shared across lists, so a tool keeps one type
 * wherever it appears, while description names the row for analytics. initItems must run before
 * getBackgroundTools, because the blur row copies its texts from the static fields. The background
 * list also reads the current pack list from ResBackgroundManager at call time.
 */
package com.ixleto.collage.activity;

import android.content.Context;

import com.ixleto.collage.action.item.ActionItem;
import com.ixleto.collage.remoteconfig.ResStringsManager;
import com.ixleto.collage.remoteconfig.ResBackgroundManager;
import com.ixleto.collage.remoteconfig.entry.BackgroundPack;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.ArrayList;

/**
 * The tool lists of the editor, by action id: the main and per-photo lists of each mode, the
 * background tools (with one row per background pack) and the adjustments.
 */
public class EditToolRegistry {
    /**
     * Empty until initItems runs. getBackgroundTools copies whatever value is here at call time,
     * so later changes reach only lists built afterwards.
     */
    private static String blurPhotosTitle = "";
    private static String blurStrengthTitle = "";

    /**
     * Reads the texts the lists need; called once when the editor opens.
     */
    public static void initItems(Context context) {
        // Read once from the given context, so they stay in that context's language until
        // initItems runs again.
        blurPhotosTitle = context.getString(R.string.tool_blur_photos);
        blurStrengthTitle = context.getString(R.string.tool_blur_strength);
    }

    private static ActionItem item(int actionType, String description, int nameResId) {
        // Every tool gets the same two drawables; rows differ only in action type, description and
        // name.
        return new ActionItem(actionType, description, nameResId, R.drawable.tool_icon, R.drawable.tool_icon_selected);
    }

    /** Collage: the main list; the first tool's panel opens with the editor. */
    public static ArrayList<ActionItem> getLayoutTools() {
        // Each call builds new items, so a caller can change one, e.g. with setEnabled, without
        // touching other lists.
        ArrayList<ActionItem> items = new ArrayList<>();
        items.add(item(205, "layout", R.string.tool_layout));
        items.add(item(206, "ratio", R.string.tool_ratio));
        items.add(item(207, "background", R.string.tool_background));
        items.add(item(208, "border", R.string.tool_border));
        items.add(item(209, "filter", R.string.tool_filter));
        items.add(item(210, "adjust", R.string.tool_adjust));
        items.add(item(211, "add", R.string.tool_add));
        items.add(item(212, "sticker", R.string.tool_sticker));
        items.add(item(213, "text", R.string.tool_text));
        items.add(item(214, "brush", R.string.tool_brush));
        return items;
    }

    /** Collage: the tools for the selected photo. */
    public static ArrayList<ActionItem> getSwapTools() {
        ArrayList<ActionItem> items = new ArrayList<>();
        items.add(item(240, "swap", R.string.tool_swap));
        items.add(item(244, "photo_filter", R.string.tool_filter));
        // Same action type 210 as the main adjust tool; only the description photo_adjust tells
        // the per-photo row apart.
        items.add(item(210, "photo_adjust", R.string.tool_adjust));
        items.add(item(245, "crop", R.string.tool_crop));
        items.add(item(241, "rotate", R.string.tool_rotate));
        items.add(item(242, "flip_v", R.string.tool_flip_v));
        items.add(item(243, "flip_h", R.string.tool_flip_h));
        items.add(item(246, "replace", R.string.tool_replace));
        items.add(item(247, "delete", R.string.tool_delete));
        return items;
    }

    /** Freestyle: the main list. */
    public static ArrayList<ActionItem> getPhotoTools() {
        ArrayList<ActionItem> items = new ArrayList<>();
        // The freestyle list starts with add and uses its own types for add (261) and border
        // (260), unlike 211 and 208 in the collage list.
        items.add(item(261, "add", R.string.tool_add));
        items.add(item(206, "ratio", R.string.tool_ratio));
        items.add(item(207, "background", R.string.tool_background));
        items.add(item(260, "border", R.string.tool_border));
        items.add(item(209, "filter", R.string.tool_filter));
        items.add(item(210, "adjust", R.string.tool_adjust));
        items.add(item(212, "sticker", R.string.tool_sticker));
        items.add(item(213, "text", R.string.tool_text));
        items.add(item(214, "brush", R.string.tool_brush));
        return items;
    }

    /** Freestyle: the tools for the selected photo. */
    public static ArrayList<ActionItem> getAlignTools() {
        ArrayList<ActionItem> items = new ArrayList<>();
        items.add(item(244, "photo_filter", R.string.tool_filter));
        items.add(item(210, "photo_adjust", R.string.tool_adjust));
        // Crop here is 262, the freestyle crop, not the collage frame crop 245.
        items.add(item(262, "crop", R.string.tool_crop));
        items.add(item(242, "flip_v", R.string.tool_flip_v));
        items.add(item(243, "flip_h", R.string.tool_flip_h));
        return items;
    }

    /** Single photo and template: the main list. */
    public static ArrayList<ActionItem> getQuickTools() {
        ArrayList<ActionItem> items = new ArrayList<>();
        items.add(item(207, "background", R.string.tool_background));
        items.add(item(209, "filter", R.string.tool_filter));
        items.add(item(210, "adjust", R.string.tool_adjust));
        // Types 275 and 276 appear only in this list.
        items.add(item(275, "crop", R.string.tool_crop));
        items.add(item(276, "mosaic", R.string.tool_mosaic));
        items.add(item(212, "sticker", R.string.tool_sticker));
        items.add(item(213, "text", R.string.tool_text));
        items.add(item(214, "brush", R.string.tool_brush));
        return items;
    }

    /** Template: the tools for the selected photo. */
    public static ArrayList<ActionItem> getSelectTools() {
        ArrayList<ActionItem> items = new ArrayList<>();
        items.add(item(240, "swap", R.string.tool_swap));
        items.add(item(244, "photo_filter", R.string.tool_filter));
        items.add(item(210, "photo_adjust", R.string.tool_adjust));
        items.add(item(241, "rotate", R.string.tool_rotate));
        items.add(item(242, "flip_v", R.string.tool_flip_v));
        items.add(item(243, "flip_h", R.string.tool_flip_h));
        // Like the collage photo tools, but without crop and delete.
        items.add(item(246, "replace", R.string.tool_replace));
        return items;
    }

    /**
     * The background tools: photo, blur (its two tab titles as the icon texts), colour, gradient,
     * then one row per background pack, named by its title from the remote strings.
     */
    public static ArrayList<ActionItem> getBackgroundTools() {
        ArrayList<ActionItem> items = new ArrayList<>();
        items.add(item(220, "photo", R.string.tool_bg_photo));
        ActionItem blur = item(221, "blur", R.string.tool_bg_blur);
        // The blur row keeps its two tab titles in the icon fields, normal first and selected
        // second.
        blur.setIconUris(blurPhotosTitle, blurStrengthTitle);
        items.add(blur);
        items.add(item(222, "color", R.string.tool_bg_color));
        items.add(item(223, "gradient", R.string.tool_bg_gradient));
        // Pack rows follow the order of getFitPackList; with no packs, the list ends after the
        // four fixed rows.
        for (BackgroundPack pack : ResBackgroundManager.getInstance().getFitPackList()) {
            // All pack rows are type 224 and share tool_background as their resource name; the
            // pack's unique name serves as the description, so analytics tells the packs apart.
            ActionItem packItem = item(224, pack.getPackUniqueName(), R.string.tool_background);
            packItem.setBackgroundPack(pack);
            // The string name overrides the generic resource name; it comes from transformString
            // on the pack label, with the unique name as the second argument.
            packItem.setActionName(ResStringsManager.getInstance().transformString(pack.getPackLabel(), pack.getPackUniqueName()));
            items.add(packItem);
        }
        return items;
    }

    /** The adjustments, in the order of the adjust panel. */
    public static ArrayList<ActionItem> getAdjustTools() {
        ArrayList<ActionItem> items = new ArrayList<>();
        // Types 225 to 231 run in steps of one, in this order.
        items.add(item(225, "brightness", R.string.tool_brightness));
        items.add(item(226, "contrast", R.string.tool_contrast));
        items.add(item(227, "saturation", R.string.tool_saturation));
        items.add(item(228, "hue", R.string.tool_hue));
        items.add(item(229, "exposure", R.string.tool_exposure));
        items.add(item(230, "tint", R.string.tool_tint));
        items.add(item(231, "temperature", R.string.tool_temperature));
        return items;
    }
}
