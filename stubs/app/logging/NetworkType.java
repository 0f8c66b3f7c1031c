/*
 * Stand-in for datatransport-cct's network type (a field type only).
 */
package app.logging;

public class NetworkType {
}
