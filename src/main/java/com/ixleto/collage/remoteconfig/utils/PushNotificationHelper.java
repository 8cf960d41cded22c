/*
 * Builds and posts local push notifications for remote-config content: backgrounds, background
 * packs, stickers, sticker packs and filters. Each show method fills a LocalPushData from a map of
 * title, description, image URL and deep link. For filters it notifies at once; for the others it
 * first loads the image through Glide. The Glide listeners pass the bitmap, or null on failure, to
 * showNotification, which posts it under one fixed ID. That method then logs an analytics event
 * and flips a PrefUtils group flag for backgrounds or stickers, so successive pushes alternate
 * between two sets of strings.
 */
package com.ixleto.collage.remoteconfig.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.model.LocalPushData;
import com.ixleto.collage.remoteconfig.entry.BackgroundEntry;
import com.ixleto.collage.remoteconfig.entry.BackgroundPack;
import com.ixleto.collage.remoteconfig.entry.FilterEntry;
import com.ixleto.collage.remoteconfig.entry.StickerEntry;
import com.ixleto.collage.remoteconfig.entry.StickerPack;
import com.ixleto.collage.utils.PrefUtils;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, and the class keeps no state of its own; the alternation state lives in
 * PrefUtils.
 */
public class PushNotificationHelper {
    /**
     * Glide listener for the 128-pixel request that loadImageThenNotify makes when the push data
     * has no usable image URL; it holds the context and push data so the callback can finish the
     * notification.
     */
    static final class ThumbnailImageListener implements RequestListener<Bitmap> {
        /**
         * Carries the loaded bitmap and its owning listener across to the main thread, where it
         * builds the notification.
         */
        class ThumbnailNotifyRunnable implements Runnable {
            final Bitmap bitmap;
            final ThumbnailImageListener owner;

            ThumbnailNotifyRunnable(ThumbnailImageListener thumbnailImageListener, Bitmap bitmap) {
                this.owner = thumbnailImageListener;
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                PushNotificationHelper.showNotification(this.owner.context, this.owner.data, this.bitmap);
            }
        }

        final Context context;
        final LocalPushData data;

        ThumbnailImageListener(Context context, LocalPushData data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // Glide calls this on its own worker thread, so the notification is posted to the main thread.
            new Handler(Looper.getMainLooper()).post(new ThumbnailNotifyRunnable(this, bitmap));
            // Returning false lets Glide go on with its normal delivery of the resource to the
            // target.
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean isFirstResource) {
            // On failure the notification still goes out, only without a large icon, so a bad
            // image never stops the push.
            PushNotificationHelper.showNotification(this.context, this.data, null);
            return false;
        }
    }

    /**
     * Listener for the full-size request used when the push data has a non-blank image URL; its
     * callbacks do the same as ThumbnailImageListener's.
     */
    static final class FullSizeImageListener implements RequestListener<Bitmap> {
        class FullSizeNotifyRunnable implements Runnable {
            final Bitmap bitmap;
            final FullSizeImageListener owner;

            FullSizeNotifyRunnable(FullSizeImageListener fullSizeImageListener, Bitmap bitmap) {
                this.owner = fullSizeImageListener;
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                PushNotificationHelper.showNotification(this.owner.context, this.owner.data, this.bitmap);
            }
        }

        final Context context;
        final LocalPushData data;

        FullSizeImageListener(Context context, LocalPushData data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public boolean onResourceReady(Bitmap bitmap, Object obj, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // Posted to the main thread, as in ThumbnailImageListener.
            new Handler(Looper.getMainLooper()).post(new FullSizeNotifyRunnable(this, bitmap));
            // False leaves Glide's own handling of the result in place.
            return false;
        }

        @Override
        public boolean onLoadFailed(GlideException glideException, Object obj, Target<Bitmap> target, boolean isFirstResource) {
            // A failed full-size load falls back to a text-only notification with a null bitmap.
            PushNotificationHelper.showNotification(this.context, this.data, null);
            return false;
        }
    }

    /**
     * A null entry returns without notifying. The background group flag picks the pair of strings:
     * fj and fi when true, fk and fm otherwise. The flag is stored in the push data, and the
     * background URL becomes the image to load.
     */
    public static void showBackgroundEntryNotification(Context context, BackgroundEntry backgroundEntry) {
        if (backgroundEntry == null) {
            return;
        }
        boolean showGroup1 = PrefUtils.isBackgroundShowGroup1();
        Map<String, String> hashMap = new HashMap();
        hashMap.put("noti_title", context.getResources().getString(showGroup1 ? R.string.fj : R.string.fk));
        hashMap.put("noti_description", context.getResources().getString(showGroup1 ? R.string.fi : R.string.fm));
        hashMap.put("noti_image", backgroundEntry.getBackgroundUrl());
        hashMap.put("noti_url", "icollagepush://main");
        // LocalPushData is built from the key map first, and then the type and the entry that
        // showNotification reads for its analytics name are set on it.
        LocalPushData localPushData = new LocalPushData(hashMap);
        localPushData.setType(LocalPushData.BACKGROUND_ENTRY);
        localPushData.setBackgroundEntry(backgroundEntry);
        localPushData.setShowGroup1(showGroup1);
        loadImageThenNotify(context, localPushData);
    }

    /**
     * Works like showBackgroundEntryNotification, except that the pack banner URL is the image and
     * the pack is stored for the logged unique name.
     */
    public static void showBackgroundPackNotification(Context context, BackgroundPack backgroundPack) {
        if (backgroundPack == null) {
            return;
        }
        boolean showGroup1 = PrefUtils.isBackgroundShowGroup1();
        Map<String, String> hashMap = new HashMap();
        hashMap.put("noti_title", context.getResources().getString(showGroup1 ? R.string.fj : R.string.fk));
        hashMap.put("noti_description", context.getResources().getString(showGroup1 ? R.string.fi : R.string.fm));
        hashMap.put("noti_image", backgroundPack.getPackBannerUrl());
        hashMap.put("noti_url", "icollagepush://main");
        LocalPushData localPushData = new LocalPushData(hashMap);
        localPushData.setType(LocalPushData.BACKGROUND_PACK);
        localPushData.setBackgroundPack(backgroundPack);
        localPushData.setShowGroup1(showGroup1);
        loadImageThenNotify(context, localPushData);
    }

    /**
     * Filters put no noti_image key into the map. The notification is therefore shown at once, on
     * the calling thread and without a bitmap, and no group flag is read or toggled.
     */
    public static void showFilterEntryNotification(Context context, FilterEntry filterEntry) {
        if (filterEntry == null) {
            return;
        }
        Map<String, String> hashMap = new HashMap();
        hashMap.put("noti_title", context.getResources().getString(R.string.fl));
        hashMap.put("noti_description", context.getResources().getString(R.string.fm));
        hashMap.put("noti_url", "icollagepush://main");
        LocalPushData localPushData = new LocalPushData(hashMap);
        localPushData.setType(LocalPushData.FILTER_ENTRY);
        localPushData.setFilterEntry(filterEntry);
        showNotification(context, localPushData, null);
    }

    /**
     * The sticker group flag chooses only the title, fn or fo; the description is always fm. The
     * sticker URL becomes the image to load.
     */
    public static void showStickerEntryNotification(Context context, StickerEntry stickerEntry) {
        if (stickerEntry == null) {
            return;
        }
        boolean showGroup1 = PrefUtils.isStickerShowGroup1();
        Map<String, String> hashMap = new HashMap();
        hashMap.put("noti_title", context.getResources().getString(showGroup1 ? R.string.fn : R.string.fo));
        hashMap.put("noti_description", context.getResources().getString(R.string.fm));
        hashMap.put("noti_image", stickerEntry.getStickerUrl());
        hashMap.put("noti_url", "icollagepush://main");
        LocalPushData localPushData = new LocalPushData(hashMap);
        localPushData.setType(LocalPushData.STICKER_ENTRY);
        localPushData.setStickerEntry(stickerEntry);
        localPushData.setShowGroup1(showGroup1);
        loadImageThenNotify(context, localPushData);
    }

    /**
     * Same flow as the sticker entry, using the pack banner URL as the image and storing the pack
     * for the logged unique name.
     */
    public static void showStickerPackNotification(Context context, StickerPack stickerPack) {
        if (stickerPack == null) {
            return;
        }
        boolean showGroup1 = PrefUtils.isStickerShowGroup1();
        Map<String, String> hashMap = new HashMap();
        hashMap.put("noti_title", context.getResources().getString(showGroup1 ? R.string.fn : R.string.fo));
        hashMap.put("noti_description", context.getResources().getString(R.string.fm));
        hashMap.put("noti_image", stickerPack.getPackBannerUrl());
        hashMap.put("noti_url", "icollagepush://main");
        LocalPushData localPushData = new LocalPushData(hashMap);
        localPushData.setType(LocalPushData.STICKER_PACK);
        localPushData.setStickerPack(stickerPack);
        localPushData.setShowGroup1(showGroup1);
        loadImageThenNotify(context, localPushData);
    }

    /**
     * Starts an asynchronous Glide bitmap load and returns at once. The notification is posted
     * later by the listener attached to the request, whether the load succeeds or fails.
     */
    public static void loadImageThenNotify(Context context, LocalPushData localPushData) {
        boolean hasImage = true;
        // Null, empty or whitespace-only text counts as no image; for example, a value of two
        // spaces trims to length 0 and sets hasImage to false.
        if (localPushData.getNoti_image() == null || localPushData.getNoti_image().trim().length() <= 0) {
            hasImage = false;
        }
        RequestManager requestManager;
        RequestBuilder<Bitmap> requestBuilder;
        try {
            if (hasImage) {
                requestManager = Glide.with(context);
                // Options are applied to this request, not to the shared RequestManager.
                requestBuilder = requestManager.asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL));
                requestBuilder.load(Uri.parse(localPushData.getNoti_image()));
                requestBuilder.listener(new FullSizeImageListener(context, localPushData));
                // submit() starts the load in the background and the result reaches only the
                // listener; the return keeps the thumbnail request below from also firing.
                requestBuilder.submit();
                return;
            }
            // Without an image, a 128 by 128 request is still issued. With a null model Glide
            // reports a failure, so ThumbnailImageListener.onLoadFailed posts the text-only
            // notification.
            requestManager = Glide.with(context);
            requestBuilder = requestManager.asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(128, 128));
            requestBuilder.load(localPushData.getNoti_image() == null ? null : Uri.parse(localPushData.getNoti_image()));
            requestBuilder.listener(new ThumbnailImageListener(context, localPushData));
            requestBuilder.submit();
        } catch (Exception e) {
            // If Glide setup throws here, no listener exists yet, so no notification is shown for
            // this push.
            e.printStackTrace();
        }
    }

    /**
     * Builds and posts the notification, using bitmap as the large icon when it is non-null.
     * Afterwards it logs a show event and flips the matching group flag. Any exception is caught
     * and printed, and the method does not rethrow.
     */
    public static void showNotification(Context context, LocalPushData localPushData, Bitmap bitmap) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel ID here must match the channel created below, or the notification has no
            // channel on API 26 and above.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PhotoCollage_local");
            // Every push shares request code 20002, and FLAG_UPDATE_CURRENT replaces the extras of
            // an existing PendingIntent. A tap therefore carries the latest push's action intent.
            // FLAG_IMMUTABLE sets the mutability that Android 12 and later require.
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 20002, localPushData.getActionIntent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String noti_title = localPushData.getNoti_title();
            String noti_description = localPushData.getNoti_description();
            // Notification channels exist only from API 26; creating one that already exists again
            // is allowed and keeps the settings the user has changed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("PhotoCollage_local", "PhotoCollage_local", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableVibration(true);
                notificationChannel.enableLights(true);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The two branches differ only in setLargeIcon, which is skipped when there is no
            // bitmap.
            if (bitmap != null) {
                builder.setContentTitle(noti_title);
                builder.setContentText(noti_description);
                builder.setContentIntent(broadcast);
                builder.setLargeIcon(bitmap);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setSmallIcon(R.drawable.kd);
                builder.setAutoCancel(true);
                builder.setShowWhen(true);
                // The vibration pattern waits 0 ms, vibrates 100 ms, pauses 100 ms, then vibrates
                // 100 ms.
                builder.setVibrate(new long[]{0, 100, 100, 100});
            } else {
                builder.setContentTitle(noti_title);
                builder.setContentText(noti_description);
                builder.setContentIntent(broadcast);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setSmallIcon(R.drawable.kd);
                builder.setAutoCancel(true);
                builder.setShowWhen(true);
                builder.setVibrate(new long[]{0, 100, 100, 100});
            }
            // The fixed ID 2001 means a new local push replaces any earlier one still on screen.
            notificationManager.notify(2001, builder.build());
            String str = "";
            // Log which text group was shown, then switch to the other group for the next push
            if (LocalPushData.BACKGROUND_ENTRY.equals(localPushData.getType())) {
                // The prefix reflects the flag before it is flipped. If the background flag is
                // true and the entry name is x, the event is local_A_ followed by the type, then
                // &&x_show, and the flag becomes false for the next push.
                str = (!PrefUtils.isBackgroundShowGroup1() ? "local_B_" : "local_A_") + localPushData.getType() + "&&" + localPushData.getBackgroundEntry().getBackgroundName() + "_show";
                PrefUtils.setBackgroundShowGroup1(!PrefUtils.isBackgroundShowGroup1());
            } else if (LocalPushData.BACKGROUND_PACK.equals(localPushData.getType())) {
                // Background packs share the background flag with single entries, so the two types
                // take turns on the same alternation.
                str = (!PrefUtils.isBackgroundShowGroup1() ? "local_B_" : "local_A_") + localPushData.getType() + "&&" + localPushData.getBackgroundPack().getPackUniqueName() + "_show";
                PrefUtils.setBackgroundShowGroup1(!PrefUtils.isBackgroundShowGroup1());
            } else if (LocalPushData.STICKER_ENTRY.equals(localPushData.getType())) {
                str = (!PrefUtils.isStickerShowGroup1() ? "local_B_" : "local_A_") + localPushData.getType() + "&&" + localPushData.getStickerEntry().getStickerName() + "_show";
                // The sticker flag is separate from the background one, so stickers alternate on
                // their own.
                PrefUtils.setStickerShowGroup1(!PrefUtils.isStickerShowGroup1());
            } else if (LocalPushData.STICKER_PACK.equals(localPushData.getType())) {
                str = (!PrefUtils.isStickerShowGroup1() ? "local_B_" : "local_A_") + localPushData.getType() + "&&" + localPushData.getStickerPack().getPackUniqueName() + "_show";
                PrefUtils.setStickerShowGroup1(!PrefUtils.isStickerShowGroup1());
            } else if (LocalPushData.FILTER_ENTRY.equals(localPushData.getType())) {
                // Filters log with a plain local_ prefix and leave both group flags unchanged.
                str = "local_" + localPushData.getType() + "&&" + localPushData.getFilterEntry().getFilterUniqueName() + "_show";
            }
            // If the type matches no branch, the empty string is logged. An exception above, such
            // as from a missing entry, skips both the log and the toggle, but the notification has
            // already been posted.
            AnalyticsLogger.getInstance().logEventWithParam("notification", "noti", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
