/*
 * Stand-in for datatransport-cct's client info of a request (a field type only).
 */
package app.logging;

public class ClientInfo {
}
