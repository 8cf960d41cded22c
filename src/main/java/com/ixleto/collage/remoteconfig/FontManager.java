/*
 * Builds a fixed catalogue of fonts once, in one shared instance, and hands out copies of it. The
 * constructor fills the list in display order: three basic styles, then each file found in the
 * app's "fonts" asset folder, then named system font families paired with a style. getInstance
 * creates the shared manager on first use. getFontList returns a fresh list of new FontItem
 * objects, so changes to that list do not alter the catalogue. findFont looks a name up in
 * whatever list it is given.
 */
package com.ixleto.collage.remoteconfig;

import android.graphics.Typeface;

import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.model.FontItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontManager {

    private static FontManager instance;
    /**
     * Filled only by the constructor; the order here is the order callers see.
     */
    private List<FontItem> fontList;

    public FontManager() {
        fontList = new ArrayList<FontItem>();
        fontList.add(new FontItem("Default", null, Typeface.NORMAL));
        fontList.add(new FontItem("Bold", null, Typeface.BOLD));
        fontList.add(new FontItem("Monospace", "monospace", Typeface.NORMAL));
        try {
            // Asset fonts sit after the three basics and before the system families; if listing
            // the folder throws, the system families below are still added.
            for (String path : PhotoCollageApp.getInstance().getAssets().list("fonts")) {
                // The display name is the file name with ".ttf" and ".otf" removed, e.g.
                // "Lobster.ttf" gives name "Lobster" and path "fonts/Lobster.ttf".
                String name = path.replace(".ttf", "").replace(".otf", "");
                fontList.add(new FontItem(name, "fonts" + File.separator + path));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        fontList.add(new FontItem("Roboto Thin", "sans-serif-thin", Typeface.NORMAL));
        fontList.add(new FontItem("Roboto Light", "sans-serif-light", Typeface.NORMAL));
        fontList.add(new FontItem("Roboto Regular", "sans-serif", Typeface.NORMAL));
        fontList.add(new FontItem("Roboto Bold", "sans-serif", Typeface.BOLD));
        fontList.add(new FontItem("Roboto Medium", "sans-serif-medium", Typeface.NORMAL));
        fontList.add(new FontItem("Roboto Black", "sans-serif-black", Typeface.NORMAL));
        fontList.add(new FontItem("Noto Serif", "serif", Typeface.NORMAL));
        fontList.add(new FontItem("Noto Serif Bold", "serif", Typeface.BOLD));
        fontList.add(new FontItem("Cutive Mono", "serif-monospace", Typeface.NORMAL));
        fontList.add(new FontItem("Coming Soon", "casual", Typeface.NORMAL));
        fontList.add(new FontItem("Dancing Script", "cursive", Typeface.NORMAL));
        fontList.add(new FontItem("Dancing Script Bold", "cursive", Typeface.BOLD));
        fontList.add(new FontItem("Carrois Gothic SC", "sans-serif-smallcaps", Typeface.NORMAL));
        fontList.add(new FontItem("Condensed Light", "sans-serif-condensed-light", Typeface.NORMAL));
        fontList.add(new FontItem("Condensed Regular", "sans-serif-condensed", Typeface.NORMAL));
        fontList.add(new FontItem("Condensed Medium", "sans-serif-condensed-medium", Typeface.NORMAL));
        fontList.add(new FontItem("Condensed Bold", "sans-serif-condensed", Typeface.BOLD));
    }

    /**
     * Keeps the catalogue's order and builds a new FontItem from each entry.
     */
    private List<FontItem> copyFonts() {
        final List<FontItem> copyFonts = new ArrayList<>();
        for (FontItem font : fontList) {
            copyFonts.add(new FontItem(font));
        }
        return copyFonts;
    }

    public static FontManager getInstance() {
        if (instance == null) {
            synchronized (FontManager.class) {
                if (instance == null) {
                    instance = new FontManager();
                }
            }
        }
        return instance;
    }

    public List<FontItem> getFontList() {
        return copyFonts();
    }

    /**
     * Returns the first item whose name matches ignoring case, so "roboto bold" finds "Roboto
     * Bold"; with duplicate names the earliest wins, and a null name or no match gives null.
     */
    public static FontItem findFont(List<FontItem> fontItemList, String fontName) {
        for (FontItem fontItem : fontItemList) {
            if (fontName == null || !fontName.equalsIgnoreCase(fontItem.getName())) {
                continue;
            }
            return fontItem;
        }
        return null;
    }

}
