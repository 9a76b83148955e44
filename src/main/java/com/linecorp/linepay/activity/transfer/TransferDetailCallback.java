package com.linecorp.linepay.activity.transfer;

import android.os.Handler;

import unnamed.PayApiCallback;
import unnamed.SentTransferDetail;

/** Shows a loaded transfer, or the error view with its retry button. */
final class TransferDetailCallback extends PayApiCallback<SentTransferDetail> {
    final TransferDetailActivity activity;

    TransferDetailCallback(TransferDetailActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, SentTransferDetail result, Throwable error) {
        if (success)
            activity.showTransferDetail(result);
        else
            activity.showErrorView(error);
    }
}
