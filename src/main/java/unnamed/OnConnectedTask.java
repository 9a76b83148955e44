/*
 * Runnable that reports a connected state to the manager when its handler runs it.
 */
package unnamed;

final class OnConnectedTask
    implements Runnable
{

    OnConnectedTask(ConnectionStateManager connectionstatemanager)
    {
        tracker = connectionstatemanager;
    }

    public final void run()
    {
        tracker.dispatchState(true);
    }

    final ConnectionStateManager tracker;
}
