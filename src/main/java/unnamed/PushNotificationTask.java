/*
 * PushNotificationManager submits this worker on each enqueue; a run calls processQueue and, if a
 * notification was shown, holds its thread for two seconds.
 */
package unnamed;

import jp.quatenex.line.barato.util.SafeRunnable;

final class PushNotificationTask extends SafeRunnable
{

    PushNotificationTask()
    {
    }

    @Override
    public final void doRun()
    {
        if (PushNotificationManager.processQueue())
        {
            // pause after a notification was shown
            try
            {
                Thread.sleep(2000L);
            }
            catch (InterruptedException interruptedexception) { }
        }
    }
}
