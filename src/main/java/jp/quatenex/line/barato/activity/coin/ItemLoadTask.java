/*
 * Fetches PaymentInfo from PaymentManager for ItemPurchaseActivity, stores it as the activity's
 * item and posts message 1, so ItemPurchaseHandler calls updateBalanceView; failures are handed to
 * handleError.
 */
package jp.quatenex.line.barato.activity.coin;

import jp.quatenex.line.barato.model.PaymentInfo;

import org.apache.thrift.TException;
import unnamed.PaymentManager;
import unnamed.ServiceException;

final class ItemLoadTask extends CoinBackgroundTask {
    final ItemPurchaseActivity activity;

    ItemLoadTask(final ItemPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object load() throws ServiceException, TException {
        return PaymentManager.getInstance().fetchPaymentInfo();
    }

    @Override
    @SuppressWarnings("synthetic-access")
    protected final void onLoaded(final Object result) {
        // The loaded result must be a PaymentInfo, or this cast throws ClassCastException.
        this.activity.item = (PaymentInfo) result;
        // The item is stored before the message is sent, so the handler sees it when it runs.
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public final void onError(final Exception e) {
        this.activity.handleError(e);
    }
}
