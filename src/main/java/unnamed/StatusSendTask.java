/*
 * Executor job that saves one status timestamp string under its preference key through SettingDao,
 * passing null as the first argument.
 */
package unnamed;

import jp.quatenex.line.barato.model.PreferenceKey;

final class StatusSendTask implements Runnable
{

    final UserStatusReporter owner;
    final PreferenceKey status;
    final String timestamp;

    StatusSendTask(UserStatusReporter owner, PreferenceKey status, String timestamp)
    {
        this.owner = owner;
        this.status = status;
        this.timestamp = timestamp;
    }

    @Override
    public final void run()
    {
        SettingDao.getInstance().saveSetting(null, status, timestamp);
    }
}
