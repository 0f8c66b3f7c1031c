/*
 * Stand-in for datatransport-cct's QosTier: the DEFAULT tier a request names.
 */
package app.logging;

public enum QosTier {
    /**
     * Only DEFAULT exists here, whereas datatransport-cct's QosTier has further tiers.
     */
    DEFAULT
}
