/*
 * Stand-in for Crashlytics' CrashlyticsReport (not served here; the code names it Y1.O0_2). Crash
 * reports go to a server service that is not served here.
 */
package Y1;

public class O0_2 {
}
