/*
 * Null-tolerant helpers that close streams while swallowing any exception, and recycle bitmaps
 * only once.
 */
package com.ixleto.collage.utils;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.util.List;

/**
 * Quiet closing of streams and recycling of bitmaps.
 */
public class FileUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // Any failure on close is ignored, so callers can use this in finally blocks without
            // extra handling.
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    public static void closeQuietly(List<? extends Closeable> closeables) {
        if (closeables != null) {
            for (Closeable closeable : closeables) {
                closeQuietly(closeable);
            }
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Checking isRecycled first lets the same bitmap be passed here more than once.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
