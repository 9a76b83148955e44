/*
 * Fetches the current payment info in the background and posts it to the activity's handler as
 * message 1. A maintenance failure becomes message 4 carrying the endTime parameter, and any other
 * failure becomes message 3.
 */
package jp.quatenex.line.barato.activity.coin;

import android.os.Message;

import jp.quatenex.line.barato.model.PaymentInfo;

import unnamed.PaymentManager;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class CoinInfoTask extends CoinBackgroundTask
{
    final CoinPurchaseActivity activity;
    
    CoinInfoTask(CoinPurchaseActivity coinpurchaseactivity)
    {
        activity = coinpurchaseactivity;
    }

    @Override
    protected final Object load()
        throws ServiceException, TException
    {
        return PaymentManager.getInstance().fetchPaymentInfo();
    }

    @Override
    protected final void onLoaded(Object obj)
    {
        PaymentInfo item = (PaymentInfo)obj;
        activity.handler.sendMessage(Message.obtain(activity.handler, 1, item));
    }

    @Override
    public final void onError(Exception exception)
    {
        // Only a ServiceException whose code is MAINTENANCE_ERROR takes the maintenance path; a
        // TException or any other exception falls through to the generic error message.
        if((exception instanceof ServiceException) && ((ServiceException)exception).code == ErrorCode.MAINTENANCE_ERROR)
        {
            String endTime = (String)((ServiceException)exception).parameterMap.get("endTime");
            activity.handler.sendMessage(Message.obtain(activity.handler, 4, endTime));
        } else
        {
            activity.handler.sendEmptyMessage(3);
        }
    }
}
