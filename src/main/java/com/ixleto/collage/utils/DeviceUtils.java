/*
 * Resolves the external storage root and the app's internal files folder as absolute path strings.
 */
package com.ixleto.collage.utils;

import android.os.Environment;

import com.ixleto.collage.PhotoCollageApp;

public class DeviceUtils {
    /**
     * Root of the shared external storage, e.g. /storage/emulated/0.
     */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The app's private files folder, used when external storage is not mounted.
     */
    public static String getInternalStoragePath() {
        // Uses the application instance, so it works without a Context from the caller.
        return StorageUtils.getFilesDirectory(PhotoCollageApp.getInstance()).getAbsolutePath();
    }
}
