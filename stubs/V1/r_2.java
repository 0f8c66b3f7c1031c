/*
 * Stand-in for crash reporting's data-collection switch (DataCollectionArbiter), which the code
 * names V1.r_2. It keeps the opt-in: the value set by the app (h), stored under
 * "firebase_crashlytics_collection_enabled" in the preferences c, and the pending-collection
 * signal f that is released while collection is on.
 */
package V1;

import android.content.SharedPreferences;

import e1.i;

public final class r_2 {

    // true while collection is on and the pending signal has been released
    public boolean a;

    // true while the switch comes from the manifest; the stand-in has none
    public boolean b;

    public final Object c;

    public final Object e = new Object();

    public Object f = new i();

    public Boolean h;

    public r_2(SharedPreferences prefs) {
        this.c = prefs;
        if (prefs.contains("firebase_crashlytics_collection_enabled"))
            h = prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
    }

    // isAutomaticDataCollectionEnabled(): the app's choice, on when it has made none
    public synchronized boolean f() {
        // With no stored choice the real arbiter falls back to FirebaseApp's data-collection
        // default, not to true.
        return h == null || h;
    }
}
