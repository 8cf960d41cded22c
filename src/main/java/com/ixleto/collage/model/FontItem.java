/*
 * Describes one selectable font whose Typeface is built lazily from one of three sources, chosen
 * by type. A system family with a style, a path inside the application's assets, or a file on
 * disk. The result is cached after the first call. Equality looks at the name alone.
 */
package com.ixleto.collage.model;

import android.graphics.Typeface;

import com.ixleto.collage.PhotoCollageApp;

import java.io.File;

public class FontItem {
    /**
     * Source codes compared against type. type defaults to 0, so the no-argument constructor
     * yields the system kind with a null family name.
     */
    private int systemType = 0;
    private int assetType = 1;
    private int fileType = 2;

    private String name;
    private String familyName;
    private String assetPath;
    private String filePath;

    private int style;
    private int type;
    private Typeface typeface;


    public FontItem() {

    }

    public Typeface getTypeface() {
        // A typeface set through setTypeface or copied by the copy constructor skips creation
        // entirely.
        if (typeface != null) {
            return typeface;
        }
        if (type == systemType) {
            typeface = Typeface.create(familyName, style);
        } else if(type == assetType){
            typeface = Typeface.createFromAsset(PhotoCollageApp.getInstance().getAssets(), assetPath);
        } else if (type == fileType) {

            typeface = Typeface.createFromFile(new File(filePath));
        }
        return typeface;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items with the same name are equal whatever their source, and an item with a null
        // name equals nothing.
        return (obj instanceof FontItem)
                && this.name != null
                && this.name.equals(((FontItem) obj).name);
    }

    public FontItem(FontItem item) {
        this.type = item.type;
        this.name = item.name;
        // The copy shares the same cached Typeface object.
        this.typeface = item.typeface;
        this.familyName = item.familyName;
        this.style = item.style;
        this.assetPath = item.assetPath;
        this.filePath = item.filePath;
    }

    public FontItem(String name, String assetPath) {
        this.type = assetType;
        this.name = name;
        this.assetPath = assetPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public FontItem(String name, String familyName, int style) {
        this.type = systemType;
        this.name = name;
        this.familyName = familyName;
        this.style = style;
    }


}
