/*
 * Stand-in for core's NotificationManagerCompat (the code names it D.y_2 and reads its private
 * fields): the platform manager b, the side-channel lock f and the lazily made side channel g.
 */
package D;

import android.app.NotificationManager;
import android.content.Context;

public final class y_2 {

    public static final Object f = new Object();

    public static x_2 g;

    public final NotificationManager b;

    public y_2(Context context) {
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // areNotificationsEnabled()
    public boolean a() {
        return b.areNotificationsEnabled();
    }
}
