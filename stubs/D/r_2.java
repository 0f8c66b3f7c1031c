/*
 * Stand-in for core's NotificationCompat builder helpers of API 29 (the code names them D.r_2).
 */
package D;

import android.app.Notification;

public final class r_2 {

    public static void a(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    public static void b(Notification.Builder builder, Notification.BubbleMetadata bubble) {
        builder.setBubbleMetadata(bubble);
    }
}
