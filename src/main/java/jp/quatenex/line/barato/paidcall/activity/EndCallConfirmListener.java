package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.CallController;

/**
 * The user confirmed, after pressing back, that the paid call is to end; a call that has not
 * connected yet is cancelled.
 */
final class EndCallConfirmListener implements DialogInterface.OnClickListener {
    final PaidCallActivity activity;

    EndCallConfirmListener(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallController.getInstance().endCall(!activity.callConnected);
    }
}
