/*
 * Stand-in for crash reporting's StaticSessionData: a parameter type only.
 */
package app.session;

public interface StaticSessionData {
}
