// Stand-in for Firebase Messaging's RemoteMessage: no Google service here. A message is the extras
// of the Intent that starts the app's FirebaseMessagingService: "from" is the sender,
// "notification.title", "notification.body" and "notification.image" make the notification part
// (present when any of them is), and every other String extra is a data entry.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    static final String FROM = "from";
    static final String TITLE = "notification.title";
    static final String BODY = "notification.body";
    static final String IMAGE = "notification.image";

    private final String from;
    private final Notification notification;
    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle extras) {
        Bundle bundle = extras != null ? extras : new Bundle();
        from = bundle.getString(FROM);
        String title = bundle.getString(TITLE);
        String body = bundle.getString(BODY);
        String image = bundle.getString(IMAGE);
        notification = title != null || body != null || image != null
                ? new Notification(title, body, image != null ? Uri.parse(image) : null) : null;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Unlike the real class, keys starting with "google." or "gcm." are kept here as data
            // entries.
            if (value instanceof String && !FROM.equals(key) && !TITLE.equals(key)
                    && !BODY.equals(key) && !IMAGE.equals(key)) {
                data.put(key, (String) value);
            }
        }
    }

    public String getFrom() {
        return from;
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
