/*
 * Runs as a foreground callback: stamps the owner's last foreground time in milliseconds and
 * queues that value to be saved under its preference key.
 */
package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

final class ForegroundTimeTask implements Runnable
{

    final UserStatusReporter owner;

    ForegroundTimeTask(UserStatusReporter instance)
    {
        owner = instance;
    }

    @Override
    public final void run()
    {
        owner.lastForegroundTime = System.currentTimeMillis();
        owner.sendTimestamp(PreferenceKey.USER_STATUS_LAST_FOREGROUND_TIMESTAMP, String.valueOf(owner.lastForegroundTime));
    }
}
