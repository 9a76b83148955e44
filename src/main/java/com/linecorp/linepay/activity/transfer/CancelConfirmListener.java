package com.linecorp.linepay.activity.transfer;

import android.content.DialogInterface;

import java.util.ArrayList;

/** Confirming the cancel dialog cancels the request on the pay server. */
final class CancelConfirmListener implements DialogInterface.OnClickListener {
    final TransferDetailActivity activity;
    final String requestId;
    final ArrayList targetUsers;
    final String userName;

    CancelConfirmListener(TransferDetailActivity activity, String requestId, ArrayList targetUsers, String userName) {
        this.activity = activity;
        this.requestId = requestId;
        this.targetUsers = targetUsers;
        this.userName = userName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.cancelRequest(requestId, targetUsers);
    }
}
