/*
 * Stand-in for Firebase's app object (FirebaseApp), which the code names M1.f_2. Firebase is a
 * server service and is not served here; this stand-in only hands out the crash-reporting
 * component (R1.c_2), whose stand-in keeps the opt-in switch.
 */
package M1;

import android.app.ActivityThread;
import android.content.Context;

import R1.c_2;

public final class f_2 {

    private static f_2 instance;

    private final Context context;

    private c_2 crashlytics;

    private f_2(Context context) {
        this.context = context;
    }

    // FirebaseApp.getInstance(): the default app, made on first use for the running application
    public static synchronized f_2 c() {
        // Makes the app on first call, whereas the library throws when no default app was
        // initialized.
        if (instance == null) instance = new f_2(ActivityThread.currentApplication());
        return instance;
    }

    // FirebaseApp.get(Class): the component of that type, or null when it is not present
    public synchronized Object b(Class<?> type) {
        // Only the crash-reporting type is served, and every other type gives null.
        if (type != c_2.class) return null;
        if (crashlytics == null) crashlytics = new c_2(context);
        return crashlytics;
    }
}
