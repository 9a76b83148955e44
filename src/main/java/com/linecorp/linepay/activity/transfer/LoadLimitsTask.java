package com.linecorp.linepay.activity.transfer;

import unnamed.PaymentLimit;
import unnamed.TransferApi;

/**
 * Loads the balance and the transfer limits off the main thread, then caps the amount input with
 * them. A failure shows the error view, whose button loads again.
 */
final class LoadLimitsTask implements Runnable {
    final TransferEditMoneyActivity activity;

    LoadLimitsTask(TransferEditMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PaymentLimit limit = null;
        Exception error = null;
        try {
            limit = TransferApi.getPaymentLimit();
        } catch (Exception e) {
            error = e;
        }
        final PaymentLimit loaded = limit;
        final Exception failure = error;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing())
                    return;
                if (failure != null) {
                    activity.showErrorView(failure);
                    return;
                }
                activity.showContent();
                activity.applyLimit(loaded);
            }
        });
    }
}
