/*
 * Stand-in for core's notification side channel (NotificationManagerCompat's SideChannelManager;
 * the code names it D.x_2). There are no side-channel listener services here, so its handler
 * posts each task's notification through the platform manager.
 */
package D;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class x_2 {

    public final Handler b_3;

    public x_2(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        b_3 = new Handler(Looper.getMainLooper(), message -> {
            u_2 task = (u_2) message.obj;
            // Every task is posted with one fixed id and no tag, so each replaces the previous
            // one, whereas the library hands tasks to bound listener services.
            manager.notify(null, 10105, task.notification);
            return true;
        });
    }
}
