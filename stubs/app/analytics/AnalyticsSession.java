/*
 * Stand-in for a firebase component made by EventLoggerHandler (the code names it
 * app.analytics.AnalyticsSession): its context, app id, dependencies and executor.
 */
package app.analytics;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AnalyticsSession {

    public final Context context;

    public final String appId;

    public final Object logger;

    public final Object service;

    public final Executor executor;

    public AnalyticsSession(Context context, String appId, Object logger, Object service, Executor executor) {
        this.context = context;
        this.appId = appId;
        this.logger = logger;
        this.service = service;
        this.executor = executor;
    }
}
