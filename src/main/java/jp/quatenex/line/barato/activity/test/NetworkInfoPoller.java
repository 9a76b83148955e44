/*
 * Runs on a background thread and, every three seconds, reads the traffic counters for the
 * application's own uid. Each sample goes to the test menu activity's handler as what=1 when any
 * bytes were received or sent, and as what=2 otherwise. stop() may be called from another thread;
 * the volatile flag lets the loop see it at its next check.
 */
package jp.quatenex.line.barato.activity.test;

import android.util.Log;

import jp.quatenex.line.barato.ApplicationHolder;
import unnamed.NetworkTrafficInfo;
import unnamed.NetworkTrafficReader;

final class NetworkInfoPoller implements Runnable
{
    private TestMenuActivity activity;
    private volatile boolean stopped;
    private int uid;

    public NetworkInfoPoller(final TestMenuActivity activity)
    {
        this.activity = activity;
        // Read once here, so every sample counts the same application's traffic.
        uid = ApplicationHolder.getApplication().getApplicationInfo().uid;
    }

    public final void stop()
    {
        stopped = true;
    }

    @Override
    public final void run()
    {
        // Reading stops after the first sample without any traffic; the loop keeps running until stop().
        boolean b = true;
        while (!stopped)
        {
            if (b)
            {
                // A failed read is dropped without a message; b stays true, so the next pass tries
                // again.
                try
                {
                    final NetworkTrafficInfo info = NetworkTrafficReader.readTraffic(uid);
                    if (info.rxBytes > 0L || info.txBytes > 0L)
                    {
                        activity.handler.sendMessage(activity.handler.obtainMessage(1, info));
                    }
                    else
                    {
                        b = false;
                        activity.handler.sendMessage(activity.handler.obtainMessage(2, info));
                    }
                }
                catch (Exception ex2)
                {
                }
            }
            try
            {
                Thread.sleep(3000L);
            }
            catch (InterruptedException ex)
            {
                Log.e("TestMenuActivity", "NetworkInfoTask error");
                // An interrupted sleep posts what=2 with no sample object attached, and the loop
                // then continues unless stop() has been called.
                activity.handler.sendMessage(activity.handler.obtainMessage(2));
            }
        }
    }
}
