/*
 * Stand-in for crash reporting's native-session data (the code names it
 * app.session.SessionCallback): a parameter type only.
 */
package app.session;

public interface SessionCallback {
}
