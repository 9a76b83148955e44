package com.linecorp.linepay.activity.transfer;

import android.os.Handler;

import unnamed.PayApiCallback;

/** The answer to whether this user may send money now; a refusal is shown. */
final class PreCheckCallback extends PayApiCallback<Void> {
    final TransferEditMoneyActivity activity;

    PreCheckCallback(TransferEditMoneyActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Void result, Throwable error) {
        activity.dismissDialog();
        if (!success)
            activity.showError(error);
    }
}
