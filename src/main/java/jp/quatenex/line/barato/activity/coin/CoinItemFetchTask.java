/*
 * Loads the coin balance off the UI thread and reports to the owning activity's handler: message 1
 * carries the result, message 4 carries a maintenance end time, and empty message 3 covers other
 * failures.
 */
package jp.quatenex.line.barato.activity.coin;

import android.os.Message;

import java.util.Map;

import unnamed.PurchaseManager;
import unnamed.ErrorCode;
import org.apache.thrift.TException;
import unnamed.ServiceException;

final class CoinItemFetchTask extends BackgroundTask
{

    CoinItemFetchTask(CoinPurchaseActivity owner)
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
      activity.handler.sendMessage(Message.obtain(activity.handler, 1, (jp.quatenex.line.barato.model.PaymentInfo)result));
    }

    public final void onFailure(Exception exception)
    {
      // Only a maintenance ServiceException reads the endTime parameter, so any other failure,
      // including a TException, falls through to message 3.
      if ((exception instanceof ServiceException) && ((ServiceException)exception).code == ErrorCode.MAINTENANCE_ERROR) {
        Map map = ((ServiceException)exception).parameterMap;
        activity.handler.sendMessage(Message.obtain(activity.handler, 4, (String)map.get("endTime")));
        return;
      }
      activity.handler.sendEmptyMessage(3);
    }

    final CoinPurchaseActivity activity;
}
