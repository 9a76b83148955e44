package com.linecorp.linepay.activity.transfer;

import android.util.Pair;
import android.view.View;

import java.util.ArrayList;

/**
 * The sender's cancel button of a pending request. The button's tag holds the confirm message and
 * the friends to cancel for (null for a group request).
 */
final class CancelButtonListener implements View.OnClickListener {
    final TransferDetailActivity activity;
    final String requestId;
    final String userName;

    CancelButtonListener(TransferDetailActivity activity, String requestId, String userName) {
        this.activity = activity;
        this.requestId = requestId;
        this.userName = userName;
    }

    @Override
    public final void onClick(View view) {
        Pair tag = (Pair) view.getTag();
        activity.showCancelConfirmDialog(((Integer) tag.first).intValue(), requestId, (ArrayList) tag.second, userName);
    }
}
