/*
 * Stand-in for core's side-channel notify task (NotificationManagerCompat's NotifyTask; the code
 * names it D.u_2): the package and the notification to post.
 */
package D;

import android.app.Notification;

/**
 * Carries no id or tag, unlike the library's task.
 */
public final class u_2 {

    public final String packageName;

    public final Notification notification;

    public u_2(String packageName, Notification notification) {
        this.packageName = packageName;
        this.notification = notification;
    }
}
