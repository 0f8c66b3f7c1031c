/*
 * Stand-in for datatransport-cct's experiment ids of an event (a field type only).
 */
package app.logging;

public class ExperimentIds {
}
