package com.linecorp.linepay.activity.transfer;

import android.os.Handler;

import unnamed.PayApiCallback;
import unnamed.RequestTransferDetail;

/** Shows a loaded request, or the error view with its retry button. */
final class RequestDetailCallback extends PayApiCallback<RequestTransferDetail> {
    final TransferDetailActivity activity;

    RequestDetailCallback(TransferDetailActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, RequestTransferDetail result, Throwable error) {
        if (success)
            activity.showRequestDetail(result);
        else
            activity.showErrorView(error);
    }
}
