package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.DialogUtils;

/**
 * The user declined the purchase notice: nothing is bought and the charge screen stays.
 */
final class ChargeNoticeCancelListener implements DialogInterface.OnClickListener {
    final ChargeActivity activity;

    ChargeNoticeCancelListener(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissSafely(dialog);
    }
}
