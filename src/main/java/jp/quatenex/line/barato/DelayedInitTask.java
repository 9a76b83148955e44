/*
 * Performs a later stage of start-up in one pass, in this order: it prepares StartupHelper,
 * initializes services and the task manager, and notifies change listeners. It then hands the
 * application's referrer to analytics, removes old files and cached own-profile bitmaps, and sends
 * event code 4 for the application. Last, it starts push handling, refreshes the badge count and
 * starts LineService. Only the referrer step is conditional; every other step runs on each call.
 */
package jp.quatenex.line.barato;

import jp.quatenex.line.barato.access.remote.LineAccessServiceForWatch;
import jp.quatenex.line.barato.service.LineService;
import jp.quatenex.line.barato.service.TaskManager;
import jp.quatenex.line.barato.service.push.PushManager;

import unnamed.AnalyticsTracker;
import unnamed.BitmapCacheManager;
import unnamed.ChangeNotifier;
import unnamed.RegistrationStore;
import unnamed.ServiceRegistry;
import jp.quatenex.line.barato.activity.helper.StartupHelper;
import unnamed.StringUtils;

final class DelayedInitTask
  implements Runnable
{
  final LineApplication application2;

  DelayedInitTask(LineApplication application)
  {
    this.application2 = application;
  }

  @Override
  public void run() {
    StartupHelper.prepare();
    ServiceRegistry.getInstance().initServices();

    TaskManager.getInstance().initialize();
    ChangeNotifier.getInstance().notifyChanged();

    // The referrer is forwarded only when StringUtils.isNotEmpty accepts it, so a blank value
    // leaves the analytics referrer as it was.
    if (StringUtils.isNotEmpty(this.application2.referrer)) {
      AnalyticsTracker.getInstance().setReferrer(this.application2.referrer);
    }

    LineApplication.cleanupOldFiles();

    BitmapCacheManager.getInstance().clearOwnProfiles();

    LineAccessServiceForWatch.notifyEvent(this.application2, 4);

    PushManager.getInstance().start(this.application2, true);

    ApplicationHolder.getApplication().updateBadgeCount(true);

    LineService.start(this.application2);
  }
}
