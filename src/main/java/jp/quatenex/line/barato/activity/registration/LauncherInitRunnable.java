/*
 * Performs launcher initialisation. On a first run, detected by the APP_INIT setting being absent,
 * it stores that setting, tracks the install, clears the cache file and updates launch state. It
 * then clears a registration-completed flag that has no account behind it, updates launch state
 * again and schedules the background task with false.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.tracking.TrackingUtil;

import unnamed.AccountManager;
import jp.quatenex.line.barato.ApplicationHolder;
import unnamed.RegistrationStore;
import unnamed.SettingDao;

final class LauncherInitRunnable
    implements Runnable
{

    LauncherInitRunnable(LauncherActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        SettingDao settingdao = SettingDao.getInstance();
        if (settingdao.getSetting(PreferenceKey.APP_INIT) == null)
        {
            // Saving the marker first makes later launches skip this whole block.
            settingdao.saveSetting(null, PreferenceKey.APP_INIT, "true");
            TrackingUtil.onAppInstalled();
            LauncherActivity.clearCacheFile();
            LauncherActivity.updateLaunchState();
        }
        // A completed flag with no account is reset here so that the updateLaunchState call below
        // runs with the flag matching the account.
        if (!AccountManager.hasAccount() && RegistrationStore.isRegistrationCompleted())
            RegistrationStore.setRegistrationCompleted(false);
        LauncherActivity.updateLaunchState();
        ApplicationHolder.getApplication().scheduleBackgroundTask(false);
    }

    final LauncherActivity activity;
}
