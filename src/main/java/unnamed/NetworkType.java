package unnamed;

/**
 * Rough classification of the current network.
 */
public enum NetworkType {
    /**
     * Grouping follows the subtype switch in NetworkMonitor.toNetworkState, so keep both in step.
     */
    NETWORK_2G, // GPRS, EDGE, CDMA, 1xRTT, IDEN
    NETWORK_3G, // UMTS, HSDPA, HSUPA, HSPA, EHRPD, HSPAP
    NETWORK_3dot5G, // EVDO_0, EVDO_A, EVDO_B
    NETWORK_4G, // LTE
    NETWORK_WIFI,
    NETWORK_WIMAX,
    NETWORK_UNKNOWN; // Unknown subtype or unavailable network
}
