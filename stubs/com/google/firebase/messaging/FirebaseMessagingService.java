// Stand-in for Firebase Messaging's service: no Google service here. Whoever delivers a push (a
// test, adb, another app part) starts the app's subclass with startService and an Intent of action
// com.google.firebase.MESSAGING_EVENT: an extra "token" hands a new token to onNewToken; any other
// extras are a message (see RemoteMessage) for onMessageReceived. Both run on the main thread. The
// Intent names the service or the app package, as startService needs.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    static final String TOKEN = "token";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    /**
     * Both handlers run on the main thread before this returns, unlike the real service, which
     * calls them on a background thread.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            String token = intent.getStringExtra(TOKEN);
            if (token != null) {
                onNewToken(token);
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
