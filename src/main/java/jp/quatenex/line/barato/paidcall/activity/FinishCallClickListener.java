/*
 * Handles a dialog button by dismissing the dialog, asking VoipManager to try starting a call with
 * a null second argument and true, setting VoipInfo status 12, and closing the call screen.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.VoipManager;
import unnamed.VoipInfo;

final class FinishCallClickListener implements DialogInterface.OnClickListener {
    final PaidCallActivity activity;

    FinishCallClickListener(PaidCallActivity paidCallActivity) {
        activity = paidCallActivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        VoipManager.tryStartCall(activity, null, true);
        VoipInfo.setStatus(12);
        activity.finish();
    }
}
