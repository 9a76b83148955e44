/*
 * Runs a fixed teardown sequence: it deletes cached objects, sets the registration flag, resets
 * connection state, cancels scheduled fetches, stops push and clears its registration id, sends
 * event 1 to LineAccessServiceForWatch, and then clears more caches and flushes analytics. The
 * launcher activity is only stored, and the boolean decides whether all user data is also erased.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.access.remote.LineAccessServiceForWatch;
import jp.quatenex.line.barato.service.push.PushManager;

import unnamed.AnalyticsTracker;
import unnamed.CacheManager;
import unnamed.ConnectionState;
import unnamed.ObjectCache;
import unnamed.PreferenceUtil;
import unnamed.SessionCleaner;
import unnamed.ScheduledFetchManager;

final class LauncherCleanupRunnable
    implements Runnable
{

    LauncherCleanupRunnable(LauncherActivity launcheractivity, boolean flag)
    {
        activity = launcheractivity;
        resetAll = flag;
    }

    @Override
    public final void run()
    {
        ObjectCache.deleteAll();
        PreferenceUtil.setRegistrationFlag(true);
        ConnectionState.getInstance().reset();
        ScheduledFetchManager.getInstance().cancelAll();
        PushManager.stop();
        PushManager.setRegistrationId(null);
        LineAccessServiceForWatch.notifyEvent(ApplicationHolder.get(), 1);
        // User data is wiped only when resetAll is true, but the cache clearing and flush below
        // run in both cases.
        if (resetAll)
            SessionCleaner.clearAllUserData(ApplicationHolder.get());
        LauncherActivity.clearCaches();
        CacheManager.getInstance().clear();
        AnalyticsTracker.getInstance().flush();
    }

    final LauncherActivity activity;
    final boolean resetAll;
}
