/*
 * Fetches the caller's recorded process exit reasons; a null package, pid 0 and max 0 select all.
 */
package app.compat;

import android.app.ActivityManager;

import java.util.List;

public abstract class ActivityManagerCompat {

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
