/*
 * Runs the post-registration start-up sequence for the launcher in a fixed order. It records
 * registration as completed and the user as logged in, resets the revision, then brings up push,
 * the watch event, notices and chat event delivery, refreshes keys, and finally flushes analytics
 * and runs pending upgrade tasks. The resetData flag given at construction is passed only to the
 * notice helper's init.
 */
package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineNoticeHelper;
import jp.quatenex.line.barato.access.remote.LineAccessServiceForWatch;
import jp.quatenex.line.barato.service.push.PushManager;
import jp.quatenex.line.barato.upgrade.task.UpgradeTaskRunner;
import jp.quatenex.line.barato.util.tracking.TrackingUtil;

import unnamed.AnalyticsTracker;
import unnamed.AuthStateCache;
import unnamed.ChatEventNotifier;
import unnamed.DestructionManager;
import unnamed.RegistrationStore;

final class LauncherBackgroundRunnable
    implements Runnable
{

    LauncherBackgroundRunnable(LauncherActivity activity, boolean resetData)
    {
        this.activity = activity;
        this.resetData = resetData;
    }

    @Override
    public final void run()
    {
        TrackingUtil.onRegistrationCompleted();
        // The completed flag and the logged-in state are set before any of the services below are
        // started.
        RegistrationStore.setRegistrationCompleted(true);
        AuthStateCache.getInstance().markLoggedIn();
        RegistrationStore.resetRevision();
        // Push is initialized before updateToken is called with null, so the token update runs on
        // an initialized manager.
        PushManager.initialize();
        PushManager.updateToken(null);
        LineAccessServiceForWatch.notifyEvent(ApplicationHolder.getApplication(), 1);
        // init must precede fetchNotices, and resetData reaches the notice helper only through
        // this call.
        LineNoticeHelper.init(ApplicationHolder.getApplication(), resetData);
        LineNoticeHelper.fetchNotices();
        ChatEventNotifier.getInstance().start();
        // the private-chat keys: the start's refresh found no account yet
        DestructionManager.getInstance().refreshKeys(false, false);
        AnalyticsTracker.getInstance().flush();
        UpgradeTaskRunner.runPending();
    }

    final LauncherActivity activity;
    final boolean resetData;
}
