/*
 * Loads the list of payment charges in the background and posts it to the activity's handler as
 * message 2, while failures go straight to the activity's onLoadError instead of through the
 * handler.
 */
package jp.quatenex.line.barato.activity.coin;

import android.os.Message;

import java.util.List;

import unnamed.PaymentManager;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class CoinListTask extends CoinBackgroundTask
{
    final CoinPurchaseActivity activity;
    
    CoinListTask(CoinPurchaseActivity coinpurchaseactivity)
    {
        activity = coinpurchaseactivity;
    }

    @Override
    protected final Object load()
        throws ServiceException, TException
    {
        PaymentManager.getInstance();
        return PaymentManager.getPaymentCharges();
    }

    @Override
    public final void onError(Exception exception)
    {
        // Unlike CoinInfoTask, errors here are not turned into handler messages.
        activity.onLoadError(exception);
    }

    @Override
    protected final void onLoaded(Object obj)
    {
        // The result must be a List of PaymentInfo, because message 2 iterates it as one.
        List list = (List)obj;
        activity.handler.sendMessage(Message.obtain(activity.handler, 2, list));
    }
}
