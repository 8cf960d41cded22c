// Stand-in for Matisse's Album (com.zhihu.matisse, not on Maven Central): one row of the album
// cursor that AlbumCollection builds from MediaStore; AlbumMediaCollection loads its images by id.
// Only the members the app and the stand-in collections call.
package com.zhihu.matisse.internal.entity;

import android.database.Cursor;

public class Album {
    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    private final String id;

    private Album(String id) {
        this.id = id;
    }

    /**
     * Keeps only bucket_id; Matisse's also reads cover, name and count.
     */
    public static Album valueOf(Cursor cursor) {
        return new Album(cursor.getString(cursor.getColumnIndex("bucket_id")));
    }

    public String getId() {
        return id;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }
}
