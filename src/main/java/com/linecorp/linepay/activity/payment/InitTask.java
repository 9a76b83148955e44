package com.linecorp.linepay.activity.payment;

import unnamed.PaymentData;
import unnamed.PaymentLimit;
import unnamed.PaymentOptions;
import unnamed.TransferApi;

/**
 * Loads the payment of the screen's transaction, this user's limits and what they can pay with,
 * off the main thread; then the pay fragment shows them. A failure shows the error view.
 */
final class InitTask implements Runnable {
    final PaymentActivity activity;

    InitTask(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaymentData data = null;
        PaymentLimit limit = null;
        PaymentOptions options = null;
        Exception error = null;
        try {
            data = TransferApi.getPaymentData(activity.transactionId);
            limit = TransferApi.getPaymentLimit();
            options = TransferApi.getPaymentOptions(data.a);
        } catch (Exception e) {
            error = e;
        }
        final PaymentData loadedData = data;
        final PaymentLimit loadedLimit = limit;
        final PaymentOptions loadedOptions = options;
        final Exception failure = error;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing())
                    return;
                if (failure != null) {
                    activity.errorShown = true;
                    activity.showErrorView(failure);
                    return;
                }
                activity.showContent();
                activity.showPayFragment(loadedData, loadedLimit, loadedOptions, loadedOptions.balanceEnabled);
            }
        });
    }
}
