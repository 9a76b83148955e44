package com.linecorp.linepay.activity.transfer;

import android.os.Handler;

import unnamed.PayApiCallback;

/**
 * Paying a request starts the transfer screen for the asked amount once the pay server says that
 * this user may send money now. Its result comes back to the detail screen with request code 100.
 */
final class RequestPreCheckCallback extends PayApiCallback<Void> {
    final TransferDetailActivity activity;
    final String amount;
    final String receiverMid;
    final String requestId;

    RequestPreCheckCallback(TransferDetailActivity activity, Handler handler, String amount, String receiverMid, String requestId) {
        super(handler);
        this.activity = activity;
        this.amount = amount;
        this.receiverMid = receiverMid;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(boolean success, Void result, Throwable error) {
        activity.dismissDialog();
        if (!success) {
            activity.showError(error);
            return;
        }
        // Amounts are whole numbers of the currency; "1000.0" is sent as 1000.
        int money = (int) Double.parseDouble(amount);
        activity.startActivityForResult(TransferActivity.createIntent(activity, receiverMid, activity.fromChatId, money, requestId, null), 100);
    }
}
