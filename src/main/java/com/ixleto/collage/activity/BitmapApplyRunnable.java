/*
 * Applies a loaded sticker on the UI thread: it hands the listener's entry and the bitmap to the
 * editing activity, then clears its loading flag and dismisses the message dialog.
 */
package com.ixleto.collage.activity;

import android.graphics.Bitmap;

class BitmapApplyRunnable implements Runnable {
    final StickerLoadListener listener;
    final Bitmap bitmap;

    BitmapApplyRunnable(StickerLoadListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        StickerLoadListener stickerListener = listener;
        stickerListener.activity.onStickerLoaded(stickerListener.entry, bitmap);
        listener.activity.stickerLoading = false;
        listener.activity.dismissMessageDialog();
    }
}
