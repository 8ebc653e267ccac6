// Stand-in for com.google.firebase:firebase-messaging (not served here): FCM is a cloud service; a message is built from a Bundle as the FCM service would.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Notification notification;

    /** Reads the notification payload from the keys "title" and "body"; a message with neither has none. */
    public RemoteMessage(Bundle data) {
        notification = data.containsKey("title") || data.containsKey("body")
                ? new Notification(data.getString("title"), data.getString("body")) : null;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
