/*
 * Stand-in for crash reporting's missing native-session provider (the code names it
 * app.crash.NoOpNativeSession): the session used while there is no native component.
 */
package app.crash;

public final class NoOpNativeSession {
}
