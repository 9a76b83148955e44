package jp.quatenex.line.barato.freecall;

import android.content.DialogInterface;

import unnamed.FreeCallController;

/**
 * The user confirmed, after pressing back, that the call is to end.
 */
final class ConfirmEndCallListener implements DialogInterface.OnClickListener {
    final FreeCallActivity activity;

    ConfirmEndCallListener(FreeCallActivity freeCallActivity) {
        this.activity = freeCallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FreeCallController.getInstance().endCall();
    }
}
