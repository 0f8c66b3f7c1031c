/*
 * Stand-in for core's NotificationCompat builder helpers of API 21 (the code names them D.n_2):
 * each one sets its value on the platform Notification.Builder.
 */
package D;

import android.app.Notification;
import android.media.AudioAttributes;
import android.net.Uri;

public final class n_2 {

    public static void a(Notification.Builder builder, String person) {
        builder.addPerson(person);
    }

    public static void b(Notification.Builder builder, String category) {
        builder.setCategory(category);
    }

    public static void c(Notification.Builder builder, int color) {
        builder.setColor(color);
    }

    public static void d(Notification.Builder builder, Notification publicVersion) {
        builder.setPublicVersion(publicVersion);
    }

    public static void e(Notification.Builder builder, Uri sound, Object audioAttributes) {
        builder.setSound(sound, (AudioAttributes) audioAttributes);
    }

    public static void f(Notification.Builder builder, int visibility) {
        builder.setVisibility(visibility);
    }
}
