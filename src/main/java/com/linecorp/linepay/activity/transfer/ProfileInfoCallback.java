package com.linecorp.linepay.activity.transfer;

import android.os.Handler;

import unnamed.PayApiCallback;

/** Once the missing profile parts are loaded into PayContext, the detail itself is loaded. */
final class ProfileInfoCallback extends PayApiCallback<Void> {
    final TransferDetailActivity activity;

    ProfileInfoCallback(TransferDetailActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Void result, Throwable error) {
        if (success)
            activity.loadTransferDetail();
        else
            activity.showErrorView(error);
    }
}
