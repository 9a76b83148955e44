/*
 * Loads the product list on a background thread, posts it to the owner's handler as message 2, and
 * passes any failure to the owner's onLoadError.
 */
package jp.quatenex.line.barato.activity.coin;

import android.os.Message;

import java.util.List;

import unnamed.PurchaseManager;
import org.apache.thrift.TException;
import unnamed.ServiceException;

final class CoinListFetchTask extends BackgroundTask
{

    CoinListFetchTask(CoinPurchaseActivity owner)
    {
      activity = owner;
    }

    final protected Object doInBackground()
      throws ServiceException, TException
    {
      // The instance returned here is discarded; the list comes from the static loadProductList.
      PurchaseManager.getInstance();
      return PurchaseManager.loadProductList();
    }

    protected final void onPostResult(Object result)
    {
      activity.handler.sendMessage(Message.obtain(activity.handler, 2, (List)result));
    }

    public final void onFailure(Exception exception)
    {
      activity.onLoadError(exception);
    }

    final CoinPurchaseActivity activity;
}
