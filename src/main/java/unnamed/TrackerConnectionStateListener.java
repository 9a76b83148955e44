/*
 * Turns connection-monitor state changes into posts on the manager's handler: Connected posts the
 * connect task at once, and Closed schedules the disconnect task 7000 ms later.
 */
package unnamed;

final class TrackerConnectionStateListener
    implements ConnectionStateListener2
{

    TrackerConnectionStateListener(ConnectionStateManager connectionstatemanager)
    {
        tracker = connectionstatemanager;
    }

    public final void onStateChanged(ConnectionState connectionstate, ConnectionState connectionstate1)
    {
        // Cancelling any pending disconnect first means a reconnect inside the 7 s window
        // suppresses it and repeated Closed events don't stack; other states only cancel.
        tracker.handler.removeCallbacks(tracker.disconnectedRunnable);
        if(connectionstate1 == ConnectionState.Connected)
        {
            tracker.handler.post(tracker.connectedRunnable);
            return;
        }
        // Report the disconnect only if the connection stays closed for a while.
        if(connectionstate1 == ConnectionState.Closed)
            tracker.handler.postDelayed(tracker.disconnectedRunnable, 7000L);
    }

    final ConnectionStateManager tracker;
}
