/*
 * Foreground callback that stops and then starts the heartbeat checker, re-registering its
 * receiver and re-arming its alarm.
 */
package unnamed;

final class RestartHeartbeatTask
    implements Runnable
{

    final HeartbeatChecker checker;

    RestartHeartbeatTask(HeartbeatChecker heartbeatchecker)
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
