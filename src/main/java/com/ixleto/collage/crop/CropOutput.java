/*
 * Tells the crop code where to write its output.
 */
package com.ixleto.collage.crop;

import android.net.Uri;

/**
 * Where a crop is written: a new file in cropDir, see {@link CropFileHelper}.
 */
public class CropOutput {

    public static Uri getDestination() {
        return CropFileHelper.createCropUri();
    }
}
