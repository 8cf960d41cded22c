/*
 * Runnable that shows the push notification with a loaded bitmap, using the context and PushData
 * held by the ImageLoadListener that posted it.
 */
package com.ixleto.collage.firebase.service;

import android.graphics.Bitmap;

class ShowBitmapTask implements Runnable {

    final ImageLoadListener imageLoadListener;
    final Bitmap bitmap;

    ShowBitmapTask(ImageLoadListener imageLoadListener, Bitmap bitmap) {
        this.imageLoadListener = imageLoadListener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        CollageFirebaseMessagingService.buildAndShowNotification(imageLoadListener.context, imageLoadListener.data, bitmap);
    }
}
