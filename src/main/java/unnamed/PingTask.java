/*
 * When the heartbeat alarm fires, cancels sound polling and then stops the checker's alarm and
 * receiver.
 */
package unnamed;

final class PingTask
    implements Runnable
{

    final PingReceiver receiver;

    PingTask(PingReceiver pingreceiver)
    {
        receiver = pingreceiver;
    }

    @Override
    public final void run()
    {
        SoundPollingManager.getInstance().cancel();
        receiver.checker.stop();
    }
}
