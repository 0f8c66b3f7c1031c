/*
 * Stand-in for core's NotificationCompat builder helper of API 23 (the code names it D.o_2).
 */
package D;

import android.app.Notification;
import android.graphics.drawable.Icon;

public final class o_2 {

    public static void b(Notification.Builder builder, Object largeIcon) {
        builder.setLargeIcon((Icon) largeIcon);
    }
}
