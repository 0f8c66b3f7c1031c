/*
 * Stand-in for core's NotificationManagerCompat as the reminder scheduler uses it (the code names
 * it notification.NotificationManagerHelper): the platform manager of the context.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerHelper {

    public final NotificationManager manager;

    public NotificationManagerHelper(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
