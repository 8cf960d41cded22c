/*
 * Carries a bitmap and a cell to the activity's BackgroundManager and switches the background to
 * mode 2 when run.
 */
package com.ixleto.collage.activity;

import android.graphics.Bitmap;

import com.ixleto.collage.model.CollageCell;
import com.ixleto.collage.model.ItemInfo;

/**
 * Shows the blurred copy of the single photo as the background (mode 2), with that photo as the
 * background's item.
 */
class ApplyBitmapTask implements Runnable {
    private final PhotoEditActivity activity;
    private final Bitmap bitmap;
    private final CollageCell cell;

    ApplyBitmapTask(PhotoEditActivity activity, Bitmap bitmap, CollageCell cell) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.cell = cell;
    }

    @Override
    public void run() {
        // A screen that is closing gets no background update, so a late run does no work on it.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.collageImageEntry = cell.photo;
        activity.getBackgroundManager().setItemInfo(itemInfo);
        activity.getBackgroundManager().setBitmap(bitmap);
        // Item and bitmap are set first, so mode 2 is applied with them already in place.
        activity.getBackgroundManager().applyMode(2);
    }
}
