package com.linecorp.linepay.activity.transfer;

import android.os.Handler;

import unnamed.PayApiCallback;

/** After a request is cancelled the detail is loaded again and the caller is told it changed. */
final class CancelRequestCallback extends PayApiCallback<Void> {
    final TransferDetailActivity activity;

    CancelRequestCallback(TransferDetailActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Void result, Throwable error) {
        activity.dismissDialog();
        if (!success) {
            activity.showError(error);
            return;
        }
        activity.isUpdated = true;
        activity.reload();
    }
}
