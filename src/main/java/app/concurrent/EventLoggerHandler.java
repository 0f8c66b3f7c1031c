/*
 * One small adapter object plays three callback roles, depending on which interface method is
 * called. transform encodes a SessionEvent with the SessionEvents encoder and returns the UTF-8
 * bytes of the text. continueAfter runs the held Runnable and returns a completed task with a null
 * result, which is how SerialExecutor.enqueue chains plain runnables. create builds an
 * AnalyticsSession from the container's context, app identity, logger and core service, plus the
 * executor selected by target.
 */
package app.concurrent;

import app.identity.AppIdentity;

import app.components.ComponentFactory;
import app.components.Qualified;

import app.taskutil.TaskUtils;

import android.content.Context;
import android.util.Log;

import app.tasks.Continuation;
import app.tasks.Task;

import java.util.concurrent.Executor;

import app.contracts.Intrinsics;

import app.sessions.SessionEvent;
import app.sessions.SessionEvents;

import app.transport.Transformer;

import app.container.ComponentContainer;

import app.core.CoreService;

import app.analytics.AnalyticsLogger;
import app.analytics.AnalyticsSession;

import java.nio.charset.StandardCharsets;

/**
 * The interface in use decides what target must be: a Runnable for continueAfter and a
 * Qualified for create.
 */
public final class EventLoggerHandler implements Continuation, ComponentFactory, Transformer {

    /**
     * Held untyped and cast inside each method, so a target of the wrong type fails there with
     * ClassCastException.
     */
    public final Object target;

    public EventLoggerHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object transform(Object sessionEvent) {
        String sessionEventString = SessionEvents.encoder.encode((SessionEvent) sessionEvent);
        Intrinsics.checkNotNull(sessionEventString, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");

        // The logged type is fixed text and does not depend on the event passed in.
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START");

        byte[] sessionEventBytes = sessionEventString.getBytes(StandardCharsets.UTF_8);
        Intrinsics.checkNotNull(sessionEventBytes, "this as java.lang.String).getBytes(charset)");
        return sessionEventBytes;
    }

    @Override
    public Object continueAfter(Task task) {
        // The preceding task is never read; the Runnable runs whenever this continuation is
        // invoked.
        Runnable runnable = (Runnable) target;
        runnable.run();
        return TaskUtils.forResult(null);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        Context context = (Context) componentContainer.get(Context.class);
        AppIdentity appIdentity = (AppIdentity) componentContainer.get(AppIdentity.class);
        // The Qualified target selects the qualified Executor passed to the session.
        return new AnalyticsSession(context, appIdentity.getId(), componentContainer.getDeferred(AnalyticsLogger.class),
                componentContainer.getProvider(CoreService.class), (Executor) componentContainer.getQualified((Qualified) target));
    }
}
