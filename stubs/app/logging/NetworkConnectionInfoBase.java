/*
 * Stand-in for datatransport-cct's AutoValue base of the network info (cct.internal.NetworkConnectionInfo).
 */
package app.logging;

public abstract class NetworkConnectionInfoBase {
}
