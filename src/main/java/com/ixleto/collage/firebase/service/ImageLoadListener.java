/*
 * Glide callback for the push image: on failure it shows the notification without an image, and on
 * success it hands the bitmap to a ShowBitmapTask on the main looper.
 */
package com.ixleto.collage.firebase.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixleto.collage.model.PushData;

final class ImageLoadListener implements RequestListener<Bitmap> {

    /**
     * Read directly by ShowBitmapTask, so both fields stay package-private.
     */
    final Context context;
    final PushData data;

    ImageLoadListener(Context context, PushData data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        CollageFirebaseMessagingService.buildAndShowNotification(context, data, null);
        // Returning false lets Glide carry on with its normal handling of the failure.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // The notification is built on the main thread instead of inside the Glide callback.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ShowBitmapTask showBitmapTask = new ShowBitmapTask(ImageLoadListener.this, resource);
        mainHandler.post(showBitmapTask);
        String log = "showPushNotification resource  " + resource.isRecycled();
        return false;
    }
}
