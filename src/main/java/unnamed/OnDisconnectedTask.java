/*
 * Runnable that reports a disconnected state to the manager, posted with a delay on close.
 */
package unnamed;

final class OnDisconnectedTask
    implements Runnable
{

    OnDisconnectedTask(ConnectionStateManager connectionstatemanager)
    {
        tracker = connectionstatemanager;
    }

    public final void run()
    {
        tracker.dispatchState(false);
    }

    final ConnectionStateManager tracker;
}
