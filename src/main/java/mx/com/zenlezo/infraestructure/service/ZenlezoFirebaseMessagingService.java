package mx.com.zenlezo.infraestructure.service;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import mx.com.zenlezo.ZenlezoApp;
import mx.com.zenlezo.ui.controls.NotificacionUtils;

public class ZenlezoFirebaseMessagingService extends FirebaseMessagingService{
    /**
     * Builds a local notification from the message's notification payload only. Data fields of the
     * message are not read, so a message without that payload shows nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() == null) return;
        Log.i(ZenlezoApp.TAG, "onMessageReceived: " + remoteMessage.getNotification().getBody());
        // show Notification
        NotificacionUtils.showNotificacion(this, NotificacionUtils.buildNotification(this,remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody()));
    }
}
