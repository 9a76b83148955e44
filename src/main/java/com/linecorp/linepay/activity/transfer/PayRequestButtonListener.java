package com.linecorp.linepay.activity.transfer;

import android.view.View;

/** The pay button of a request this user was asked to pay. */
final class PayRequestButtonListener implements View.OnClickListener {
    final TransferDetailActivity activity;
    final String requestId;
    final String amount;
    final String requesterMid;

    PayRequestButtonListener(TransferDetailActivity activity, String requestId, String amount, String requesterMid) {
        this.activity = activity;
        this.requestId = requestId;
        this.amount = amount;
        this.requesterMid = requesterMid;
    }

    @Override
    public final void onClick(View view) {
        activity.startRequestedTransfer(requestId, amount, requesterMid);
    }
}
