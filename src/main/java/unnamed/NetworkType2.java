/*
 * Coarse connection categories onto which NetworkStateMonitor.classifyNetwork maps Android network
 * types.
 */
package unnamed;

public enum NetworkType2
{
    DISCONNECTED,
    CONNECTED_2G,
    CONNECTED_3G,
    CONNECTED_3dot5G,
    CONNECTED_4G,
    CONNECTED_WIFI,
    CONNECTED_WIMAX,
    CONNECTED_UNKNOWN
}
