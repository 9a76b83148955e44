/*
 * Runs as a background callback: stamps the owner's last background time in milliseconds and
 * queues that value to be saved under its preference key.
 */
package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

final class BackgroundTimeTask implements Runnable
{

    final UserStatusReporter owner;

    BackgroundTimeTask(UserStatusReporter instance)
    {
        owner = instance;
    }

    @Override
    public final void run()
    {
        owner.lastBackgroundTime = System.currentTimeMillis();
        owner.sendTimestamp(PreferenceKey.USER_STATUS_LAST_BACKGROUND_TIMESTAMP, String.valueOf(owner.lastBackgroundTime));
    }
}
