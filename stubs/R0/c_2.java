/*
 * Stand-in for Datatransport's LogEventDropped.Reason (not served here; the code names it R0.c_2).
 */
package R0;

public enum c_2 {
    REASON_UNKNOWN,
    MESSAGE_TOO_OLD,
    CACHE_FULL,
    PAYLOAD_TOO_BIG,
    MAX_RETRIES_REACHED,
    INVALID_PAYLOD,
    SERVER_ERROR
}
