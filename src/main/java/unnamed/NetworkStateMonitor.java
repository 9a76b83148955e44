/*
 * Keeps a cached NetworkType2 for the active Android network and fans connectivity broadcasts out
 * to registered NetworkListener2 observers. onConnectivityChanged takes a CONNECTIVITY_CHANGE
 * intent and refreshes the cache from the intent's NetworkInfo, or from ConnectivityManager when
 * the intent has none. It then notifies listeners. getNetworkType reads the cache and refreshes it
 * when the cache is empty or a refresh is requested. Listener exceptions are swallowed, so one
 * failing observer cannot stop the others.
 */
package unnamed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jp.quatenex.line.barato.ApplicationHolder;

public final class NetworkStateMonitor
{

    private NetworkStateMonitor()
    {
        currentType = null;
    }

    public static NetworkStateMonitor getInstance()
    {
        if(instance == null)
            instance = new NetworkStateMonitor();
        return instance;
    }

    public final synchronized void addListener(NetworkListener2 networklistener)
    {
        // HashSet.add does not replace an equal entry, so removing first stores the given object
        // itself; the set is static and shared by every instance.
        connectionListeners.remove(networklistener);
        connectionListeners.add(networklistener);
    }

    public final synchronized void removeListener(NetworkListener2 networklistener)
    {
        connectionListeners.remove(networklistener);
    }

    public final void onConnectivityChanged(Intent intent)
    {
        if("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))
        {
            // A missing extra leaves networkinfo null, so updateCurrentNetwork queries the active
            // network and notifyListeners receives a null state.
            NetworkInfo networkinfo = (NetworkInfo)intent.getParcelableExtra("networkInfo");
            updateCurrentNetwork(networkinfo);
            NetworkInfo.State state;
            if(networkinfo != null)
                state = networkinfo.getState();
            else
                state = null;
            notifyListeners(state);
        }
    }

    /**
     * Returns false and clears the cache only when neither the given nor the active NetworkInfo
     * exists; for a non-null info, classifyNetwork always returns a pair, so the cache takes its
     * type.
     */
    private boolean updateCurrentNetwork(NetworkInfo networkinfo)
    {
        if(networkinfo == null)
        {
            networkinfo = getActiveNetworkInfo();
            if(networkinfo == null)
            {
                currentType = null;
                return false;
            }
        }
        Pair pair = classifyNetwork(networkinfo);
        if(pair != null)
            currentType = (NetworkType2)pair.first;
        return true;
    }

    /**
     * Returns null only for null input. An unavailable network maps to DISCONNECTED, types 1
     * (Wi-Fi) and 6 (WiMAX) ignore the subtype, and other types are classed by mobile subtype: for
     * example, subtype 13 gives (CONNECTED_4G, "LTE") and subtype 8 gives (CONNECTED_3G, "HSDPA").
     */
    public static final Pair classifyNetwork(NetworkInfo networkinfo)
    {
        Pair pair;
        Pair pair1;
        if(networkinfo == null)
        {
            pair1 = null;
        } else
        {
            if(networkinfo.isAvailable())
            {
                int i = networkinfo.getType();
                if(i == 1)
                {
                    pair = new Pair(NetworkType2.CONNECTED_WIFI, getSubtypeName(0));
                } else
                {
                    int j;
                    if(i == 6)
                    {
                        pair = new Pair(NetworkType2.CONNECTED_WIMAX, getSubtypeName(0));
                    } else
                    {
                        j = networkinfo.getSubtype();
                        switch(j)
                        {
                        case 0: // '\0'
                        // Subtype 0 and any value not listed below fall here as CONNECTED_UNKNOWN.
                        default:
                            pair = new Pair(NetworkType2.CONNECTED_UNKNOWN, getSubtypeName(j));
                            break;

                        case 6: // '\006'
                        case 5: // '\005'
                        case 12: // '\f'
                            pair = new Pair(NetworkType2.CONNECTED_3dot5G, getSubtypeName(j));
                            break;

                        case 1: // '\001'
                        case 4: // '\004'
                        case 7: // '\007'
                        case 11: // '\013'
                        case 2: // '\002'
                            pair = new Pair(NetworkType2.CONNECTED_2G, getSubtypeName(j));
                            break;

                        case 3: // '\003'
                        case 15: // '\017'
                        case 14: // '\016'
                        case 9: // '\t'
                        case 10: // '\n'
                        case 8: // '\b'
                            pair = new Pair(NetworkType2.CONNECTED_3G, getSubtypeName(j));
                            break;

                        case 13: // '\r'
                            pair = new Pair(NetworkType2.CONNECTED_4G, getSubtypeName(j));
                            break;
                        }
                    }
                }
            } else
            {
                pair = new Pair(NetworkType2.DISCONNECTED, getSubtypeName(0));
            }
            pair1 = pair;
        }
        return pair1;
    }

    /**
     * Indexes the name table by subtype; an out-of-range index is caught and falls back to entry
     * 0, so subtype 20 yields "UNKNOWN".
     */
    private static String getSubtypeName(int subtype)
    {
        String s;
        try
        {
            s = networkTypeNames[subtype];
        }
        catch(Exception exception)
        {
            s = networkTypeNames[0];
        }
        return s;
    }

    public final NetworkType2 getCurrentType()
    {
        return getNetworkType(false);
    }

    public final NetworkType2 getNetworkType(boolean forceRefresh)
    {
        // forceRefresh or an empty cache triggers a ConnectivityManager lookup; otherwise the
        // value left by the last update is returned as is.
        if(currentType == null || forceRefresh)
            updateCurrentNetwork(getActiveNetworkInfo());
        return currentType;
    }

    /**
     * Any failure while getting the service yields null, which the callers treat as no active
     * network.
     */
    private static NetworkInfo getActiveNetworkInfo()
    {
        NetworkInfo networkinfo;
        try
        {
            ConnectivityManager connectivitymanager = (ConnectivityManager)ApplicationHolder.getContext().getApplicationContext().getSystemService("connectivity");
            if(connectivitymanager != null)
                return connectivitymanager.getActiveNetworkInfo();
        }
        catch(Exception exception)
        {
            return null;
        }
        networkinfo = null;
        return networkinfo;
    }

    public final boolean isConnected()
    {
        NetworkType2 networktype2 = getNetworkType(false);
        // A null type, meaning no active network was found, counts as not connected.
        return networktype2 != null && !networktype2.equals(NetworkType2.DISCONNECTED);
    }

    private synchronized void notifyListeners(NetworkInfo.State state)
    {
        try
        {
            // Listeners get onConnected when the state is CONNECTED or HttpUtils still reports a
            // usable network, and onDisconnected otherwise, so for a null state only the HttpUtils
            // check decides.
            if(state != NetworkInfo.State.CONNECTED && !HttpUtils.isNetworkAvailable(ApplicationHolder.getContext()))
            {
                if(state == NetworkInfo.State.DISCONNECTED || !HttpUtils.isNetworkAvailable(ApplicationHolder.getContext()))
                {
                    // Iterating over a copy lets a listener add or remove itself during its
                    // callback without breaking the loop.
                    for(NetworkListener2 networklistener : new ArrayList<NetworkListener2>(connectionListeners))
                    {
                        try
                        {
                            networklistener.onDisconnected();
                        }
                        catch(Exception exception) { }
                    }
                }
            } else
            {
                for(NetworkListener2 networklistener1 : new ArrayList<NetworkListener2>(connectionListeners))
                {
                    try
                    {
                        networklistener1.onConnected();
                    }
                    catch(Exception exception1) { }
                }
            }
        }
        catch(Exception exception2) { }
    }

    private static NetworkStateMonitor instance;
    private static Set<NetworkListener2> connectionListeners = Collections.synchronizedSet(new HashSet<NetworkListener2>());
    private static final String networkTypeNames[] = {
        "UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A", "1xRTT", "HSDPA", "HSUPA", 
        "HSPA", "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP"
    };
    /**
     * volatile, so a type written while handling a broadcast is visible to readers on other
     * threads without holding the monitor.
     */
    private volatile NetworkType2 currentType;

}
