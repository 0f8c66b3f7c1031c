/*
 * Stand-in for datatransport-cct's AutoValue base of a log event (cct.internal.LogEvent).
 */
package app.logging;

public abstract class LogEventBase {
}
