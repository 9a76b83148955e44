/*
 * Runs a fixed start-up sequence on whatever thread executes it. It starts the registered
 * services, disables the foreground controller only if the screen is already ready, and flushes
 * queued tasks. It then sends event code 3 for the application through LineAccessServiceForWatch
 * and flushes pending chat events last.
 */
package jp.quatenex.line.barato;

import jp.quatenex.line.barato.access.remote.LineAccessServiceForWatch;

import unnamed.ChatEventNotifier;
import jp.quatenex.line.barato.activity.helper.ScreenStateHelper;
import unnamed.ServiceRegistry;
import unnamed.TaskRegistry;

final class BackgroundInitTask
  implements Runnable
{
  final LineApplication application2;

  BackgroundInitTask(LineApplication application)
  {
    this.application2 = application;
  }

  @Override
  public void run() {
    ServiceRegistry.getInstance().startServices();
    if (ScreenStateHelper.isScreenReady()) {
      ScreenStateHelper.getForegroundController().setEnabled(false);
    }
    TaskRegistry.getInstance().flushTasks();

    LineAccessServiceForWatch.notifyEvent(this.application2, 3);
    ChatEventNotifier.getInstance().flushPending();
  }
}
