/*
 * Tracks the device's connection by turning Android connectivity data into NetworkState objects
 * and telling registered NetworkListeners about connect, disconnect and change events. onReceive
 * compares the state in a connectivity broadcast and the currently active network against
 * currentState. getCurrentState queries the active network while no state is stored. Every event
 * goes through notifyListeners, which is the only place currentState is written, so the stored
 * state matches what listeners were told. The listener set is static and shared by all instances.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Utility class to make it easy to handle network state change. It will
 * simplify Android network state change to 3 states, CONNECTED, DISCONNECTED,
 * CHANGED (e.g. from 3G to LTE).
 * 
 * <p>
 * You can get current state by {@link #getCurrentState(Context) getCurrentState}
 * </p>
 */
public class NetworkMonitor
{
    /**
     * Display names indexed by mobile subtype number; NetworkState.getSubTypeName falls back to
     * index 0 for any subtype outside the array.
     */
    static final String[] subtypeNames =
    { "UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A", "1xRTT", "HSDPA", "HSUPA", "HSPA", "IDEN", "EVDO_B",
            "LTE", "EHRPD", "HSPAP" };

    private static volatile NetworkMonitor instance = null;

    /**
     * Double-checked lazy creation; instance is volatile, so a thread that skips the lock still
     * sees a fully built object.
     */
    public static NetworkMonitor getInstance()
    {
        if (instance == null)
        {
            synchronized (NetworkMonitor.class)
            {
                if (instance == null)
                {
                    instance = new NetworkMonitor();
                }
            }
        }

        return instance;
    }

    /**
     * Acts only on connectivity-change intents and ignores any other action. A connected intent
     * after no state or a disconnected one gives CONNECTED with the intent's state. A connected
     * intent while already connected gives CHANGED with the active state, but only when both the
     * intent's network and the active network differ from the current one.
     */
    public final void onReceive(final Context context, final Intent intent)
    {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
        {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            NetworkState intentState = toNetworkState(context, networkInfo);
            NetworkState activeState = toNetworkState(context, getActiveNetworkInfo(context));

            if (intentState != null)
            {
                if (intentState.isConnected())
                {
                    if (currentState == null || !currentState.isConnected())
                    {
                        notifyListeners(NetworkEvent.CONNECTED, intentState);
                    }
                    else if (!currentState.isSameNetwork(intentState) && !currentState.isSameNetwork(activeState))
                    {
                        notifyListeners(NetworkEvent.CHANGED, activeState);
                    }
                }
                else
                {
                    // A disconnect is reported only if something was connected and no active
                    // network is connected. It also needs no active network, an intent about the
                    // current network, or an unknown network type. So losing a secondary network
                    // while another stays active is ignored.
                    boolean connected = currentState != null && currentState.isConnected();

                    if (connected)
                    {
                        if (activeState == null || currentState.isSameNetwork(intentState)
                                || intentState.networkType.equals(NetworkType.NETWORK_UNKNOWN))
                        {
                            if (activeState == null || !activeState.isConnected())
                            {
                                notifyListeners(NetworkEvent.DISCONNECTED, intentState);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Maps NetworkInfo to NetworkState. Null stays null, and an unavailable network becomes
     * NETWORK_UNKNOWN with subtype -1 but keeps its state. Wi-Fi and WiMAX get subtype -1, and
     * mobile networks are graded from their telephony subtype. Example: subtype LTE gives
     * NETWORK_4G with that subtype kept.
     */
    private static NetworkState toNetworkState(final Context context, final NetworkInfo networkInfo)
    {
        NetworkState networkState;

        if (networkInfo == null)
        {
            networkState = null;
        }
        else
        {
            if (networkInfo.isAvailable())
            {
                int type = networkInfo.getType();
                if (type == ConnectivityManager.TYPE_WIFI)
                {
                    networkState = new NetworkState(NetworkType.NETWORK_WIFI, -1, networkInfo.getState());
                    // Wi-Fi details are best effort: on failure wifiInfo stays null, and
                    // isSameNetwork then treats the network as different.
                    try
                    {
                        WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                        networkState.wifiInfo = wm.getConnectionInfo();
                    }
                    catch (Exception e)
                    {
                    }
                }
                else if (type == ConnectivityManager.TYPE_WIMAX)
                {
                    networkState = new NetworkState(NetworkType.NETWORK_WIMAX, -1, networkInfo.getState());
                }
                else
                {
                    int subType = networkInfo.getSubtype();
                    NetworkType networkType;
                    switch (subType)
                    {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            networkType = NetworkType.NETWORK_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            networkType = NetworkType.NETWORK_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            networkType = NetworkType.NETWORK_3dot5G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = NetworkType.NETWORK_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        default:
                             networkType = NetworkType.NETWORK_UNKNOWN;
                            break;
                    }

                    networkState = new NetworkState(networkType, subType, networkInfo.getState());
                }
            }
            else
            {
                networkState = new NetworkState(NetworkType.NETWORK_UNKNOWN, -1, networkInfo.getState());
            }

        }

        return networkState;
    }

    private static NetworkInfo getActiveNetworkInfo(final Context context)
    {
        NetworkInfo ni = null;

        // Any failure, such as a missing service, is reported as no active network.
        try
        {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (cm != null)
            {
                ni = cm.getActiveNetworkInfo();
            }
        }
        catch (Exception e)
        {
            ni = null;
        }

        return ni;
    }

    private volatile NetworkState currentState = null;

    /**
     * Queries the system only while currentState is null, and goes through notifyListeners so the
     * result is stored and listeners are told. With no active network info nothing is stored and
     * null is returned, so the next call queries again. A null context falls back to the
     * application context.
     */
    public final NetworkState getCurrentState(final Context context)
    {
        if (currentState == null)
        {
            final Context ctx = context != null ? context : ApplicationHolder.getContext();
            NetworkState activeState = toNetworkState(ctx, getActiveNetworkInfo(ctx));

            if (activeState != null)
            {
                if (context == null)
                {
                    ApplicationHolder.getContext();
                }

                if (activeState.isConnected())
                {
                    notifyListeners(NetworkEvent.CONNECTED, activeState);
                }
                else
                {
                    notifyListeners(NetworkEvent.DISCONNECTED, activeState);
                }
            }
        }
        return currentState;
    }

    public final boolean isConnected(final Context context)
    {
        NetworkState state = getCurrentState(context);
        // A null state, meaning none known yet or no active network, counts as not connected.
        return state != null && state.isConnected();
    }

    public final boolean isConnectedWifi(final Context context)
    {
        NetworkState state = getCurrentState(context);
        return state != null && state.isConnected() && state.isWifi();
    }

    /**
     * Static, so listeners are shared by every NetworkMonitor; it is a synchronized set, and add
     * and remove also lock the instance.
     */
    private static Set listeners = Collections.synchronizedSet(new HashSet());

    /**
     * Returns false for a listener already registered, so no listener is called twice for one
     * event.
     */
    public final synchronized boolean addListener(final NetworkListener listner)
    {
        if (listeners != null && !listeners.contains(listner))
        {
            listeners.add(listner);
            return true;
        }

        return false;
    }

    public final synchronized boolean removeListener(final NetworkListener listner)
    {
        if (listeners != null && listeners.contains(listner))
        {
            listeners.remove(listner);
            return true;
        }

        return false;
    }

    /**
     * Stores the state before notifying, even with no listeners. Listeners are called on a copy of
     * the set, so one may add or remove listeners from its callback. An exception in one is
     * swallowed so the rest still run. onDisconnected receives no state, though currentState still
     * holds it.
     */
    private synchronized void notifyListeners(NetworkEvent event, final NetworkState state)
    {
        currentState = state;
        try
        {
            List newListeners = new ArrayList(listeners);
            Iterator it = newListeners.iterator();
            while (it.hasNext())
            {
                NetworkListener listener = (NetworkListener)it.next();
                try
                {
                    switch (event)
                    {
                        case CHANGED:
                            listener.onChanged(state);
                            break;
                        case CONNECTED:
                            listener.onConnected(state);
                            break;
                        case DISCONNECTED:
                            listener.onDisconnected();
                            break;
                    }
                }
                catch (Exception e2)
                {
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    public static void cancelNotification(final Context context)
    {
        if (context != null)
        {
            NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the notification with this fixed id; a null context does nothing.
            nm.cancel(15888282);
        }
    }
}
