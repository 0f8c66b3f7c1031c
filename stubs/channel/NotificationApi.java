/*
 * Stand-in for core's NotificationChannelCompat helpers (the code names them
 * channel.NotificationApi): the reminder channel is made on the platform API with default
 * importance, lights and a badge.
 */
package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationApi {

    // The platform API needs nothing set up before a channel is made
    public static void prepare() {
    }

    public static NotificationChannel getChannel(String id) {
        return new NotificationChannel(id, "Reminders", NotificationManager.IMPORTANCE_DEFAULT);
    }

    // The channel keeps the platform's defaults for sound and vibration
    public static void setupChannel(NotificationChannel channel) {
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }
}
