/*
 * Receives the heartbeat alarm broadcast and, on each one, passes the same PingTask instance to
 * the network executor. The task reaches the checker through this receiver's field.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PingReceiver extends BroadcastReceiver
{

    private final Runnable pingTask;
    final HeartbeatChecker checker;

    PingReceiver(HeartbeatChecker heartbeatchecker)
    {
        super();
        pingTask = new PingTask(this);
        checker = heartbeatchecker;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        ExecutorHub.getInstance().executeNetwork(pingTask);
    }
}
