/*
 * Stand-in for core's notification-channel helper of API 26 (the code names it
 * notification.NotificationChannelHelper).
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper {

    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }
}
