/*
 * Receives the outcome of a sticker bitmap load for one entry of the editing activity. On success
 * it posts a BitmapApplyRunnable to the UI thread; the runnable is built from this listener so it
 * can reach the activity and the entry. On failure it shows a toast and clears the activity's
 * stickerLoading flag.
 */
package com.ixleto.collage.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixleto.collage.PhotoCollageApp;
import com.ixleto.collage.remoteconfig.entry.StickerEntry;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

class StickerLoadListener implements RequestListener<Bitmap> {
    final PhotoEditActivity activity;
    final StickerEntry entry;

    StickerLoadListener(PhotoEditActivity activity, StickerEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object obj, Target<Bitmap> target, boolean isFirstResource) {
        Toast.makeText(PhotoCollageApp.getInstance(), PhotoCollageApp.getInstance().getString(R.string.fx), Toast.LENGTH_SHORT).show();
        activity.stickerLoading = false;
        // Returning false here and in onResourceReady lets the image loader go on with its usual
        // handling of the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        activity.runOnUiThread(new BitmapApplyRunnable(this, bitmap));
        return false;
    }
}
