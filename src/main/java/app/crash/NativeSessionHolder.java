/*
 * Fronts a native crash session that may only become available later. Until the delegate reference
 * is set, queries answer with a shared no-op session or false; once it is set, each query forwards
 * to the delegate. The constructor hands itself to the deferrer, and opening a session is queued
 * on that same deferrer instead of being run in the caller's thread.
 */
package app.crash;

import app.insets.DeferredHandler;

import app.common.StringBuilderUtil;

import app.service.Deferred;

import app.session.StaticSessionData;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionHolder {

    public static final NoOpNativeSession fallback = new NoOpNativeSession();

    /**
     * Stays null until something sets it. Each query reads it once with get(), so a query sees a
     * single value even if the reference is set concurrently.
     */
    public final AtomicReference<NativeSessionHolder> delegate = new AtomicReference<>(null);
    public final Deferred deferrer;

    public NativeSessionHolder(final Deferred deferrer) {
        this.deferrer = deferrer;
        deferrer.submit(new DeferredHandler(19, this));
    }

    /**
     * Returns the one shared fallback instance, not a new object, while no delegate is set.
     */
    public final NoOpNativeSession getSession(String sessionId) {
        NativeSessionHolder holder = delegate.get();
        if (holder == null) {
            return fallback;
        }
        return holder.getSession(sessionId);
    }

    public final boolean hasNativeSession() {
        NativeSessionHolder holder = delegate.get();
        return holder != null && holder.hasNativeSession();
    }

    public final boolean hasNativeSessionFor(String sessionId) {
        NativeSessionHolder holder = delegate.get();
        return holder != null && holder.hasNativeSessionFor(sessionId);
    }

    public final void deferOpenSession(final String sessionId, final long sessionStartTime,
            final StaticSessionData sessionCallback) {
        String message = StringBuilderUtil.concat("Deferring native open session: ", sessionId);
        // 2 is the verbose log level
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        deferrer.submit(new DeferredOpenSession(sessionId, sessionStartTime, sessionCallback));
    }
}
