/*
 * Supplies a new file Uri under the app's internal files directory for a cropped image; the file
 * itself is not created here.
 */
package com.ixleto.collage.crop;

import android.net.Uri;

import com.ixleto.collage.PhotoCollageApp;

import java.io.File;

/**
 * Class to provide file Uri to store cropped image
 */

public class CropFileHelper {
    /**
     * @return {@link Uri} to store cropped image <br>
     * Creates <a>cropDir</a> inside <a>filesDir</a>  and {@link File} with name = {@link System#currentTimeMillis()}
     */
    public static Uri createCropUri() {
        File filesDir = PhotoCollageApp.getInstance().getFilesDir();
        File cropDir = new File(filesDir, "cropDir");
        if (!cropDir.exists()) {
            cropDir.mkdirs();
        }
        // Files are named by the current millisecond, so two calls in the same millisecond return
        // the same Uri.
        File cropFile = new File(cropDir, System.currentTimeMillis() + ".png");
        return Uri.fromFile(cropFile);
    }
}
