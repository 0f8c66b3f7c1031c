/*
 * Stand-in for core's NotificationCompat builder helpers of API 20 (the code names them D.m_2):
 * each one sets its value on the platform Notification.Builder.
 */
package D;

import android.app.Notification;

public final class m_2 {

    public static void g(Notification.Builder builder, String group) {
        builder.setGroup(group);
    }

    public static void h(Notification.Builder builder, boolean groupSummary) {
        builder.setGroupSummary(groupSummary);
    }

    public static void i(Notification.Builder builder, boolean localOnly) {
        builder.setLocalOnly(localOnly);
    }

    public static void j(Notification.Builder builder, String sortKey) {
        builder.setSortKey(sortKey);
    }
}
