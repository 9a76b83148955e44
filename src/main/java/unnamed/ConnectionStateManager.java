/*
 * Singleton that merges two sources, the connection monitor and NetworkStateMonitor, into one
 * connected/disconnected state, and tells its own listeners only when that state changes. start
 * must run before events flow: it registers both trackers and seeds the state from a forced
 * network check. stop unregisters them, cancels a pending delayed disconnect and resets the state.
 * The trackers post the connect and disconnect tasks to one Handler, so event-driven dispatch runs
 * on that handler's thread.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class ConnectionStateManager
{

    private ConnectionStateManager()
    {
        state = 0;
        listeners = new ArrayList();
        connectedRunnable = new OnConnectedTask(this);
        disconnectedRunnable = new OnDisconnectedTask(this);
        // The no-argument Handler binds to the looper of the thread that first calls getInstance,
        // and that thread must have one.
        handler = new Handler();
    }

    public static ConnectionStateManager getInstance()
    {
        if(instance == null)
            instance = new ConnectionStateManager();
        return instance;
    }

    public final void addListener(NetworkListener2 networklistener2)
    {
        // Duplicates are kept, so a listener added twice is notified twice.
        listeners.add(networklistener2);
    }

    public final void removeListener(NetworkListener2 networklistener2)
    {
        listeners.remove(networklistener2);
    }

    public final int getState()
    {
        return state;
    }

    public final void start()
    {
        if(connectionListener == null)
            connectionListener = new TrackerConnectionStateListener(this);
        AppServices.getInstance().getConnectionMonitor().addListener(connectionListener);
        if(networkListener == null)
            networkListener = new TrackerNetworkListener(this);
        NetworkStateMonitor networkstatemonitor = NetworkStateMonitor.getInstance();
        networkstatemonitor.addListener(networkListener);
        NetworkType2 networktype2 = networkstatemonitor.getNetworkType(true);
        if(networktype2 == null || networktype2.equals(NetworkType2.DISCONNECTED))
            dispatchState(false);
        else
            dispatchState(true);
    }

    public final void stop()
    {
        handler.removeCallbacks(disconnectedRunnable);
        AppServices.getInstance().getConnectionMonitor().removeListener(connectionListener);
        NetworkStateMonitor.getInstance().removeListener(networkListener);
        // Resetting to 0 means the next start dispatches again even if connectivity did not
        // change.
        state = 0;
    }

    final void dispatchState(boolean flag)
    {
        if(flag)
        {
            // State 1 means connected and 2 disconnected, so repeated calls with the same flag
            // notify nobody.
            if(state != 1)
            {
                state = 1;
                ArrayList arraylist1 = listeners;
                int k = arraylist1.size();
                for(int l = 0; l < k; l++)
                    ((NetworkListener2)arraylist1.get(l)).onConnected();

            }
        } else
        if(state != 2)
        {
            state = 2;
            ArrayList arraylist = listeners;
            int i = arraylist.size();
            for(int j = 0; j < i; j++)
                ((NetworkListener2)arraylist.get(j)).onDisconnected();

        }
    }

    static ConnectionStateManager instance = null;
    TrackerConnectionStateListener connectionListener;
    TrackerNetworkListener networkListener;
    int state;
    ArrayList listeners;
    OnConnectedTask connectedRunnable;
    OnDisconnectedTask disconnectedRunnable;
    final Handler handler;

}
