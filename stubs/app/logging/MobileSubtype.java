/*
 * Stand-in for datatransport-cct's mobile subtype (a field type only).
 */
package app.logging;

public class MobileSubtype {
}
