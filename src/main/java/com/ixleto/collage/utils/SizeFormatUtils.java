/*
 * Chooses the root folder for browsing and checks text for blankness.
 */
package com.ixleto.collage.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Storage paths and text checks for the folder chooser.
 */
public class SizeFormatUtils {

    /**
     * The shared external storage when external is asked for and it is mounted, else the app's
     * own files folder.
     */
    public static String getRootPath(Context context, boolean external) {
        if (external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // Any state other than MEDIA_MOUNTED, such as read-only, falls back to the internal
            // folder.
            return Environment.getExternalStorageDirectory().getPath();
        }
        return context.getFilesDir().getPath();
    }

    public static boolean isBlank(String text) {
        // True for null, empty or whitespace-only text.
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }
}
