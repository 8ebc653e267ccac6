/*
 * Builds plain auto-cancelling notifications on one fixed channel and posts them;
 * buildNotification only assembles the object, while showNotificacion registers the channel on
 * Android 8.0 and later before calling notify, so notifications built here are meant to be posted
 * through it.
 */
package mx.com.zenlezo.ui.controls;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import mx.com.zenlezo.R;

public final class NotificacionUtils {

    private static final String CHANNEL_ID = "zenlezo";

    private NotificacionUtils() {
    }

    public static Notification buildNotification(Context context, String title, String text) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .build();
    }

    /**
     * Each call posts a new notification; earlier ones are not replaced.
     */
    public static void showNotificacion(Context context, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist from API 26 on; creating one whose id is already registered keeps that
        // channel and only updates its name, so repeating this on every post adds no new channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        // The id is the millisecond clock cast to int, which is why successive posts normally get
        // different ids.
        manager.notify((int) System.currentTimeMillis(), notification);
    }
}
