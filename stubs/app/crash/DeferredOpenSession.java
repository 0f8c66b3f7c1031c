/*
 * Stand-in for crash reporting's deferred native open-session handler (the code names it
 * app.crash.DeferredOpenSession): the session it opens once the native component is there.
 */
package app.crash;

import app.session.StaticSessionData;

public final class DeferredOpenSession {

    public final String sessionId;

    public final long startTime;

    public final StaticSessionData callback;

    public DeferredOpenSession(String sessionId, long startTime, StaticSessionData callback) {
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.callback = callback;
    }
}
