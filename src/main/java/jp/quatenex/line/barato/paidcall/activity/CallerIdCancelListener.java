package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.VoipInfo;

/**
 * The caller-ID mismatch notice was dismissed with back: the call is given up, as with its button.
 */
final class CallerIdCancelListener implements DialogInterface.OnCancelListener {
    final PaidCallActivity activity;

    CallerIdCancelListener(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        VoipInfo.setStatus(12);
        activity.finish();
    }
}
