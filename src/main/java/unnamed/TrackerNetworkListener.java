/*
 * Posts the manager's connect task when NetworkStateMonitor reports a network; network loss is
 * ignored here, leaving disconnects to the connection-monitor path.
 */
package unnamed;

final class TrackerNetworkListener
    implements NetworkListener2
{

    TrackerNetworkListener(ConnectionStateManager connectionstatemanager)
    {
        tracker = connectionstatemanager;
    }

    public final void onConnected()
    {
        tracker.handler.post(tracker.connectedRunnable);
    }

    public final void onDisconnected()
    {
    }

    final ConnectionStateManager tracker;
}
