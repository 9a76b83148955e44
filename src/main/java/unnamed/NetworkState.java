/*
 * Value object for one snapshot of a network: its coarse type, telephony subtype, connection state
 * and, for Wi-Fi, the WifiInfo. NetworkMonitor builds these and compares them with isSameNetwork
 * to tell a change of network from a repeat of the same one. toString uses getSubTypeName to
 * produce a readable description.
 */
package unnamed;

import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

/**
 * Network type, subtype and connection state as seen at one moment.
 */
public final class NetworkState
{

    /**
     * If networkType = NETWORK_WIFI, we will have wifiInfo
     */
    public WifiInfo wifiInfo = null;

    /**
     * May be null, which isConnected treats as not connected.
     */
    public final NetworkInfo.State state;

    public final NetworkType networkType;
    /**
     * Telephony subtype for mobile networks; NetworkMonitor sets -1 for Wi-Fi, WiMAX and
     * unavailable networks.
     */
    public final int subtype;
    /**
     * When set, getSubTypeName returns it as is.
     */
    String cachedName = null;
    
    protected NetworkState(final NetworkType networkType, final int subtype, NetworkInfo.State state)
    {
        this.networkType = networkType;
        this.subtype = subtype;
        this.state = state;
    }

    public final boolean isConnected()
    {
        return (state != null && state == NetworkInfo.State.CONNECTED);
    }

    /**
     * Order of choice: the cached name, then UNKNOWN for a null type, fixed names for Wi-Fi and
     * WiMAX, and otherwise subtypeNames at the subtype index. An index outside the array, such as
     * -1, throws and is caught, giving subtypeNames[0].
     */
    private String getSubTypeName()
    {
        String subTypeName;
        String wimax = "WIMAX";

        if (cachedName != null)
        {
            subTypeName = cachedName;
        }

        else if (networkType == null)
        {
            subTypeName = NetworkMonitor.subtypeNames[0];
        }
        else
        {
            if (networkType.equals(NetworkType.NETWORK_WIFI))
            {
                subTypeName = "WIFI";
            }
            else if (networkType.equals(NetworkType.NETWORK_WIMAX))
            {
                subTypeName = wimax;
            }
            else
            {
                try
                {
                    subTypeName = NetworkMonitor.subtypeNames[subtype];
                }
                catch (Exception e)
                {
                    subTypeName = NetworkMonitor.subtypeNames[0];
                }
            }
        }

        return subTypeName;
    }

    /**
     * Check if newState and this point to same network: the same type, and
     * for Wi-Fi the same SSID and BSSID, otherwise the same subtype.
     * So a change like 3G -> LTE is detected.
     */
    public final boolean isSameNetwork(final NetworkState newState)
    {
        boolean sameNetwork = false;

        if (newState == null || networkType == null || !networkType.equals(newState.networkType))
        {
            sameNetwork = false;
        }
        else if (networkType.equals(NetworkType.NETWORK_WIFI))
        {
            // A null wifiInfo, or a null SSID or BSSID on this side, throws NullPointerException,
            // which is caught as not the same network.
            try
            {
                if (wifiInfo.getSSID().equals(newState.wifiInfo.getSSID())
                        && wifiInfo.getBSSID().equals(newState.wifiInfo.getBSSID()))
                {
                    sameNetwork = true;
                }
                else
                {
                    sameNetwork = false;
                }
            }
            catch (NullPointerException ex)
            {
                sameNetwork = false;
            }
        }
        else
        {
            // Mobile networks compare the subtype, so two 3G states with subtypes HSDPA and HSPA
            // differ even though their type matches.
            if (subtype == newState.subtype)
            {
                sameNetwork = true;
            }
            else
            {
                sameNetwork = false;
            }
        }

        return sameNetwork;
    }

    public final boolean isWifi()
    {
        return networkType != null && networkType.equals(NetworkType.NETWORK_WIFI);
    }

    @Override
    public final String toString()
    {
        String ret;

        if (networkType == null)
        {
            ret = "LineNetworkInfo doesn't setting yet";
        }
        else
        {
            // NetworkState
            StringBuilder sb = new StringBuilder();

            sb.append(networkType.name());
            sb.append("\t /networkState=").append(state);
            sb.append("\t /subType=").append(getSubTypeName());
            if (wifiInfo != null)
            {
                // Prints SSID and BSSID, then appends wifiInfo's own toString as well.
                sb.append("\t /wifiInfo.SSID: ").append(wifiInfo.getSSID()).append(", BSSID: ").append(wifiInfo.getBSSID()).append(wifiInfo);
            }
            
            ret = sb.toString();
        }

        return ret;
    }
}
