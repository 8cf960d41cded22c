/*
 * Receives Firebase Cloud Messaging pushes, keeps the device subscribed to the "topic-all" topic,
 * and turns each incoming notification into a system notification. Each message is flattened into
 * a string map and wrapped in PushData. showPushNotification then either builds the notification
 * at once, or loads the image with Glide first and lets ImageLoadListener and ShowBitmapTask call
 * buildAndShowNotification. The token and timestamp stored in PrefUtils are the shared state that
 * decides when the subscription is redone.
 */
package com.ixleto.collage.firebase.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixleto.collage.analytics.AnalyticsLogger;
import com.ixleto.collage.model.PushData;
import com.ixleto.collage.utils.PrefUtils;

import icollage.photocollage.collagemaker.photolayouts.piceditor.R;

import java.util.HashMap;
import java.util.Map;

public class CollageFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Null becomes "" and anything else is trimmed, so "  Sale  " is stored as "Sale" and the map
     * never holds null for title or body.
     */
    private String trimOrEmpty(String source) {
        String trim;
        if (source == null) {
            trim = "";
        } else {
            trim = source.trim();
        }
        return trim;
    }

    /**
     * Resubscribes only when the stored token is null or blank, or the last successful
     * subscription is a day old. Token and time are saved only after both the instance-id lookup
     * and the topic subscription succeed; if either fails nothing is stored, so the next call
     * tries again.
     */
    public static void registerTopicSubscription() {
        String currentToken = PrefUtils.getFirebaseToken();
        if (currentToken == null || currentToken.trim().length() <= 0
                || shouldRefreshTopic()) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                    String getInstanceIdToken = null;
                    String getInstanceIdId = null;
                    // A failed or empty instance-id result skips the subscription entirely; only
                    // the log line below runs.
                    if (task.isSuccessful() && task.getResult() != null) {
                        getInstanceIdToken = task.getResult().getToken();
                        getInstanceIdId = task.getResult().getId();
                        final String finalToken = getInstanceIdToken;
                        FirebaseMessaging.getInstance().subscribeToTopic("topic-all").addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {
                                    PrefUtils.setFirebaseToken(finalToken);
                                    PrefUtils.setFirebaseTokenTime(System.currentTimeMillis());
                                }
                                Log.e("collage_fcm", "subscribeToTopic onComplete  " + task.isSuccessful());
                            }
                        });
                    }
                    Log.e("collage_fcm", "getInstanceId onComplete " + getInstanceIdId + " " + getInstanceIdToken);
                }
            });
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.e("collage_fcm", "From: " + remoteMessage.getFrom());

        Map<String, String> data = new HashMap<>();
        boolean hasNotification = remoteMessage.getNotification() != null;
        // The data payload is merged only inside this branch, so a message without a notification
        // part leaves the map empty and nothing is shown.
        if (hasNotification) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            Log.e("collage_fcm", "Message Notification Body: " + notification.getBody());

            data.put("noti_title", trimOrEmpty(notification.getTitle()));
            data.put("noti_description", trimOrEmpty(notification.getBody()));
            // The image key is added only for a non-blank URL, so showPushNotification treats its
            // absence as no image.
            Uri imgUri = notification.getImageUrl();
            if (imgUri != null) {
                String url = imgUri.toString();
                if (url.trim().length() > 0) {
                    data.put("noti_image", url);
                }
            }
            // Merged last, so a data entry with the same key wins: a data value for noti_title
            // replaces the notification's own title.
            data.putAll(remoteMessage.getData());
        }

        // Only show a notification when something was collected.
        if (data.size() > 0) {
            Log.e("collage_fcm", "Message data payload: " + data);
            showPushData(data);
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // A blank saved token makes registerTopicSubscription resubscribe at once, whatever the
        // 24-hour timer says.
        PrefUtils.setFirebaseToken("");
        registerTopicSubscription();
    }

    private void showPushData(final Map<String, String> data) {
        final PushData pushData = new PushData(data);
        showPushNotification(getApplicationContext(), pushData);
    }

    // The topic subscription is renewed once a day.
    private static boolean shouldRefreshTopic() {
        long lastSubscribeTopicTime = PrefUtils.getFirebaseTokenTime();
        long currentTime = System.currentTimeMillis();
        // 86,400,000 ms is 24 hours: a subscription saved at time T is refreshed by any call at T
        // + 86,400,000 or later.
        return currentTime - lastSubscribeTopicTime >= 86400000L;
    }

    /**
     * With an image URL the notification waits for Glide: submit() starts the load without a view,
     * and ImageLoadListener shows the notification with the bitmap on success or without it on
     * failure.
     */
    public static void showPushNotification(final Context context, final PushData data) {
        boolean hasImage = data.getNoti_image() != null && data.getNoti_image().trim().length() > 0;
        Log.e("collage_fcm", "showPushNotification hasImage  " + hasImage);
        try {
            if (hasImage) {
                RequestManager requestManager = Glide.with(context);
                RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL));
                requestBuilder.load(Uri.parse(data.getNoti_image()));
                requestBuilder.listener(new ImageLoadListener(context, data));
                requestBuilder.submit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only the no-image case is shown here; once an image load was started, showing the
            // notification is left to the listener.
            if (!hasImage) {
                CollageFirebaseMessagingService.buildAndShowNotification(context, data, null);
            }
        }
    }

    /**
     * Shared by the direct path and the Glide callbacks. Any exception is printed and swallowed,
     * so a failure here shows nothing and logs no analytics event.
     */
    public static void buildAndShowNotification(
            final Context context, final PushData data, Bitmap bitmap) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PhotoCollage_push");
            Intent notificationIntent = data.getActionIntent();
            String noti_title = data.getNoti_title();
            String noti_description = data.getNoti_description();
            // Request code 20001 is constant, and FLAG_UPDATE_CURRENT replaces the extras of a
            // matching existing PendingIntent, so a tap delivers the intent from the most recent
            // push.
            PendingIntent notificationPendingIntent = PendingIntent.getBroadcast(context,
                    20001, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // Channels exist only from Android O on, and the builder's channel id must match this
            // one; recreating an existing channel on each call keeps its user settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel =
                        new NotificationChannel("PhotoCollage_push",
                                "PhotoCollage_push", importance);
                mChannel.enableVibration(true);
                mChannel.enableLights(true);
                notificationManager.createNotificationChannel(mChannel);
            }

            // A recycled bitmap can no longer be drawn, so it falls back to the plain branch; the
            // two branches differ only in setLargeIcon.
            if (bitmap != null && !bitmap.isRecycled()) {
                builder.setContentTitle(noti_title);
                builder.setContentText(noti_description);
                builder.setContentIntent(notificationPendingIntent);
                builder.setLargeIcon(bitmap);
                // Priority applies before Android O; from O on, the channel's IMPORTANCE_HIGH
                // governs instead.
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setSmallIcon(R.drawable.kd);
                builder.setAutoCancel(true);
                builder.setShowWhen(true);
                // Pattern: wait 0 ms, vibrate 100 ms, pause 100 ms, vibrate 100 ms.
                builder.setVibrate(new long[]{0L, 100L, 100L, 100L});
            } else {
                builder.setContentTitle(noti_title);
                builder.setContentText(noti_description);
                builder.setContentIntent(notificationPendingIntent);
                builder.setPriority(Notification.PRIORITY_MAX);
                builder.setSmallIcon(R.drawable.kd);
                builder.setAutoCancel(true);
                builder.setShowWhen(true);
                builder.setVibrate(new long[]{0L, 100L, 100L, 100L});
            }
            // The fixed id 101 means each new push replaces the previous one instead of stacking.
            notificationManager.notify(101, builder.build());
            // The event value is the title plus "_show", for example "Sale_show".
            AnalyticsLogger.getInstance().logEventWithParam("notification",
                    "noti",
                    data.getNoti_title() + "_show");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
