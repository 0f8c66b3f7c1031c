/*
 * Stand-in for core's NotificationCompat builder helpers of API 26 (the code names them D.q_2):
 * the builder made with a channel id, and the values set on it.
 */
package D;

import android.app.Notification;
import android.content.Context;

public final class q_2 {

    public static Notification.Builder a(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static void b(Notification.Builder builder, int badgeIconType) {
        builder.setBadgeIconType(badgeIconType);
    }

    public static void d(Notification.Builder builder, int groupAlertBehavior) {
        builder.setGroupAlertBehavior(groupAlertBehavior);
    }

    public static void e(Notification.Builder builder, CharSequence settingsText) {
        builder.setSettingsText(settingsText);
    }

    public static void f(Notification.Builder builder, String shortcutId) {
        builder.setShortcutId(shortcutId);
    }

    public static void g(Notification.Builder builder, long timeout) {
        builder.setTimeoutAfter(timeout);
    }
}
