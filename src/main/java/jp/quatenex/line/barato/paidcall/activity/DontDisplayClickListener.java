package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.CallerIdPrefs;

/**
 * "Don't show" on the caller-ID notice: the user agrees to call without caller ID, which the
 * caller-ID check then reports (NOT_AVAILABLE_AGREED) instead of asking again, and the call goes on.
 */
final class DontDisplayClickListener implements DialogInterface.OnClickListener {
    final PaidCallActivity activity;

    DontDisplayClickListener(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallerIdPrefs.putBoolean(activity, "agreedDontUseCallerId", true);
        dialog.dismiss();
        activity.releaseCall();
    }
}
