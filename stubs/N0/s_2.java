/*
 * Stand-in for crash reporting's settings provider (the code names it N0.s_2). Crash reports go to
 * a server service that is not served here; nothing provides settings.
 */
package N0;

public interface s_2 {
}
