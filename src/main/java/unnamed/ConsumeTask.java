/*
 * Consumes each queued purchase through IabHelper.consume on a worker thread, collecting one
 * IabResult per purchase in the same order. It then ends the helper's async operation and posts
 * the outcome to the Handler that consumeAsyncInternal captured.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ConsumeTask implements Runnable {
  final IabHelper helper;
  final List purchases;
  final OnConsumeFinishedListener listener;
  final Handler handler;
  final OnQueryFinishedListener queryListener;

  ConsumeTask(IabHelper helper, List purchases, OnConsumeFinishedListener listener,
      Handler handler) {
    this.helper = helper;
    this.purchases = purchases;
    this.listener = listener;
    this.handler = handler;
    // Always null from this constructor, so the NoopRunnable post is skipped.
    queryListener = null;
  }

  @Override
  public final void run() {
    List results = new ArrayList();

    for (Iterator iterator = purchases.iterator(); iterator.hasNext(); ) {
      ConsumeParams purchase = (ConsumeParams) iterator.next();
      try {
        int response = helper.consume(purchase);
        results.add(new IabResult(response, IabHelper.getResponseDesc(response)));
      } catch (BillingException e) {
        // A failed item still yields a result, which keeps results aligned with purchases.
        results.add(e.result);
      }
    }

    helper.endAsyncOperation();

    if (listener != null) {
      handler.post(new ConsumeResultNotifier(this, results));
    }
    if (queryListener != null) {
      handler.post(new NoopRunnable(this, results));
    }
  }
}
