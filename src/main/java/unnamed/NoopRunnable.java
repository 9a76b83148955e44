/*
 * Runnable whose run does nothing; its stored task and results are never read.
 */
package unnamed;

import java.util.List;

final class NoopRunnable implements Runnable {
  final ConsumeTask task;
  final List results;

  NoopRunnable(ConsumeTask task, List results) {
    this.task = task;
    this.results = results;
  }

  @Override
  public final void run() {
  }
}
