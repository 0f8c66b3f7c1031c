/*
 * Stand-in for datatransport-cct's compliance data of an event (a field type only).
 */
package app.logging;

public class ComplianceData {
}
