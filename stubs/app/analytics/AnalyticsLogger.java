/*
 * Stand-in for crash reporting's analytics logger component (the code names it
 * app.analytics.AnalyticsLogger; R8 merged several kinds into it): a class literal and a kind.
 */
package app.analytics;

public class AnalyticsLogger {

    public final int kind;

    public AnalyticsLogger(int kind) {
        this.kind = kind;
    }
}
