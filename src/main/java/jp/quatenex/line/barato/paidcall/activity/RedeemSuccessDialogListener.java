package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.DialogUtils;

/**
 * Closes the redeem success dialog, its only way out, and allows the next redeem.
 */
final class RedeemSuccessDialogListener implements DialogInterface.OnClickListener {
    final RedeemCallback owner;

    RedeemSuccessDialogListener(RedeemCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissSafely(dialog);
        owner.activity.redeemEnabled = true;
    }
}
