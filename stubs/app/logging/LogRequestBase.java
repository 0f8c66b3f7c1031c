/*
 * Stand-in for datatransport-cct's AutoValue base of a log request (cct.internal.LogRequest).
 */
package app.logging;

public abstract class LogRequestBase {
}
