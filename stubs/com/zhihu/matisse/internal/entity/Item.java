// Stand-in for Matisse's Item (com.zhihu.matisse, not on Maven Central): one image row of the
// album media cursor. Only the members the app calls.
package com.zhihu.matisse.internal.entity;

import android.database.Cursor;
import android.provider.MediaStore;

public class Item {
    private final String path;

    private Item(String path) {
        this.path = path;
    }

    public static Item valueOf(Cursor cursor) {
        return new Item(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
    }

    /** The image's file path (MediaStore's DATA column). */
    public String getPath() {
        return path;
    }
}
