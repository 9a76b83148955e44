/*
 * Background callback that restarts the heartbeat by stopping the checker and then starting it,
 * which arms a fresh alarm.
 */
package unnamed;

final class ResetHeartbeatTask
    implements Runnable
{

    final HeartbeatChecker checker;

    ResetHeartbeatTask(HeartbeatChecker heartbeatchecker)
    {
        checker = heartbeatchecker;
    }

    @Override
    public final void run()
    {
        checker.stop();
        checker.start();
    }
}
