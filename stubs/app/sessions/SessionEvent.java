/*
 * Stand-in for firebase-sessions' SessionEvent (the code names it app.sessions.SessionEvent): a
 * cast target only.
 */
package app.sessions;

public class SessionEvent {
}
