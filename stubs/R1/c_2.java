/*
 * Stand-in for the crash-reporting component (FirebaseCrashlytics), which the code names R1.c_2.
 * Crash reports go to a server service that is not served here, so nothing is collected or sent:
 * the stand-in only keeps the opt-in switch, in V1.r_2.
 */
package R1;

import android.content.Context;

import V1.r_2;

public final class c_2 {

    // The core whose field b is the data-collection switch
    public static final class Core {
        public final r_2 b;

        Core(r_2 arbiter) {
            this.b = arbiter;
        }
    }

    public final Core a;

    public c_2(Context context) {
        this.a = new Core(new r_2(context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)));
    }
}
