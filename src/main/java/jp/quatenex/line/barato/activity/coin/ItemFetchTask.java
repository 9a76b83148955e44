/*
 * Fetches the balance for ItemPurchaseActivity on a background thread, stores it in the activity's
 * item field and then signals message 1; failures go to handleError.
 */
package jp.quatenex.line.barato.activity.coin;

import unnamed.PurchaseManager;
import org.apache.thrift.TException;
import unnamed.ServiceException;

final class ItemFetchTask extends BackgroundTask
{
    ItemFetchTask(ItemPurchaseActivity owner)
    {
      activity = owner;
    }

    final protected Object doInBackground()
      throws ServiceException, TException
    {
      return PurchaseManager.getInstance().loadBalance();
    }

    protected final void onPostResult(Object result)
    {
      // Item is set before message 1 is sent, so a handler reading it on receipt finds it filled.
      activity.item = (jp.quatenex.line.barato.model.PaymentInfo)result;
      activity.handler.sendEmptyMessage(1);
    }

    public final void onFailure(Exception exception)
    {
      activity.handleError(exception);
    }

    final ItemPurchaseActivity activity;
}
