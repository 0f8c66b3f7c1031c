/*
 * Stand-in for core's NotificationCompat builder helper of API 24 (the code names it D.p_2).
 */
package D;

import android.app.Notification;

public final class p_2 {

    public static void e(Notification.Builder builder, CharSequence[] history) {
        builder.setRemoteInputHistory(history);
    }
}
