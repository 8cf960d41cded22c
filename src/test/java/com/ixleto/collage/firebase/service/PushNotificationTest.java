/*
 * Sends messages to CollageFirebaseMessagingService by building it with an intent whose extras
 * carry the message and starting it once. For the first message the main looper is polled until a
 * notification appears. Its texts, large icon and channel are checked, then its content intent is
 * sent and HomeActivity must start with the deep link as data. A second, data-only message is sent
 * after cancelAll, and the notification count must stay at zero.
 */
package com.ixleto.collage.firebase.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import com.ixleto.collage.activity.HomeActivity;
import com.ixleto.collage.activity.PhotoEditActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

/**
 * A push with title, body and image, delivered to the app's messaging service as the stand-in
 * delivers it, posts a notification with those texts and the image; its tap reaches
 * NotificationReceiver and opens the deep link's screen. A data-only message shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushNotificationTest {

    @Test
    public void pushShowsNotificationAndItsTapOpensTheDeepLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // A local file URL for the image, so loading it needs no network.
        File image = PhotoEditActivityTest.writePng("push.png", 64, 64, Color.BLUE);

        deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "/topics/topic-all")
                .putExtra("notification.title", "New templates")
                .putExtra("notification.body", "Ten new layouts to try")
                .putExtra("notification.image", "file://" + image.getAbsolutePath())
                .putExtra("noti_url", "icollagepush://main"));
        // Up to 250 rounds of idle plus a 20 ms sleep, about 5 seconds. The sleep gives work
        // finishing outside the main looper time to post back, and the loop stops once any
        // notification exists.
        for (int i = 0; i < 250 && notifications.size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (notifications.size() == 0) {
            fail("no notification posted");
        }
        // 101 is the id the service posts under; the checks below read that entry only.
        Notification notification = notifications.getNotification(101);
        assertEquals("New templates", shadowOf(notification).getContentTitle());
        assertEquals("Ten new layouts to try", shadowOf(notification).getContentText());
        assertNotNull("the image is the large icon", notification.getLargeIcon());
        assertEquals("PhotoCollage_push", notification.getChannelId());

        // the tap: the content PendingIntent's broadcast reaches the receiver PhotoCollageApp registered
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application's shadow, where the activity start made by the tap is
        // recorded.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens a screen", opened);
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("icollagepush://main", opened.getDataString());

        // data only, no notification block: the code collects nothing and shows nothing
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "/topics/topic-all")
                .putExtra("noti_title", "Data only")
                .putExtra("noti_url", "icollagepush://main"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }

    /** As the stand-in's header says: the service started with an Intent whose extras are the message. */
    private static void deliver(Intent intent) {
        // setPackage makes the intent explicit to this app's package before it reaches the
        // service.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // create runs onCreate, and startCommand(0, 1) runs onStartCommand with flags 0 and start
        // id 1, delivering the intent's extras.
        Robolectric.buildService(CollageFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }
}
