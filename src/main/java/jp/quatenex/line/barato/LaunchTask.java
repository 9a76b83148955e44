/*
 * Runs launch-time setup. If the task was built with clearCache, it prepares the dex files first.
 * It then resolves the current user's id, initializes AppConfig, and starts NeloReporter with that
 * id and the build type before reporting the launch.
 */
package jp.quatenex.line.barato;

import jp.quatenex.line.barato.model.UserProfile;

import unnamed.AccountManager;
import unnamed.BuildType;
import unnamed.DexLoader;
import unnamed.NeloReporter;
import unnamed.StringUtils;

final class LaunchTask
  implements Runnable
{
  final LineApplication application2;
  final boolean clearCache;

  LaunchTask(LineApplication application, boolean clearCache)
  {
    this.application2 = application;
    this.clearCache = clearCache;
    // run() copies the dex files first, so dex loads wait for it from now on.
    if (clearCache) {
      ApplicationHolder.setAsyncInit(true);
    }
  }

  @Override
  public void run() {
    if (this.clearCache) {
      DexLoader.getInstance().prepareDexFiles(this.application2);
    }
    LineApplication application = ApplicationHolder.getApplication();

    UserProfile user = AccountManager.getCurrentUser();
    // The id is null both when there is no user and when the user's id is empty, so an empty id is
    // passed on as null.
    String userId = user == null ? null : StringUtils.isNotEmpty(user.getId()) ? user.getId() : null;
    // buildType is read before AppConfig.init runs, so the reporter gets the value held at this
    // moment and not any value that init may set.
    BuildType buildType = AppConfig.buildType;
    AppConfig.init();
    NeloReporter.init(application, userId, buildType);
    NeloReporter.onAppLaunching(application);
  }
}
