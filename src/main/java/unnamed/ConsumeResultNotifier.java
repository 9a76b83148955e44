/*
 * Runs on the consume Handler's thread and reports only the first purchase and the first result of
 * the finished task to its listener.
 */
package unnamed;

import java.util.List;

final class ConsumeResultNotifier implements Runnable {
  final ConsumeTask task;
  final List results;

  ConsumeResultNotifier(ConsumeTask task, List results) {
    this.task = task;
    this.results = results;
  }

  @Override
  public final void run() {
    task.listener.onConsumeFinished((ConsumeParams) task.purchases.get(0),
            (IabResult) results.get(0));
  }
}
