/*
 * Converts bitmaps to ARGB_8888 and recycles collections of bitmaps. Both prepare methods run the
 * same conversion.
 */
package com.ixleto.collage.utils;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * Small bitmap helpers: an ARGB_8888 copy for saving or showing, and recycling.
 */
public class BitmapUtils {

    /**
     * The captured canvas as an ARGB_8888 bitmap, the format the image files are written from.
     */
    public static Bitmap prepareForSave(Bitmap bitmap) {
        return toArgb8888(bitmap);
    }

    /**
     * A captured view (ARGB_4444) turned into an ARGB_8888 bitmap for display.
     */
    public static Bitmap prepareBitmap(Bitmap bitmap) {
        return toArgb8888(bitmap);
    }

    /**
     * Returns the input unchanged when it is null or already ARGB_8888. After a successful copy
     * the input is recycled, so callers must switch to the returned bitmap. If the copy fails, the
     * original comes back unconverted.
     */
    private static Bitmap toArgb8888(Bitmap bitmap) {
        if (bitmap == null || bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        if (copy == null) {
            return bitmap;
        }
        bitmap.recycle();
        return copy;
    }

    /**
     * Null entries and already recycled bitmaps are skipped, and a null collection does nothing.
     */
    public static void recycleAll(Collection<Bitmap> bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bitmap : bitmaps) {
            FileUtils.recycleBitmap(bitmap);
        }
    }
}
