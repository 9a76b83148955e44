package jp.quatenex.line.barato.paidcall.activity;

import unnamed.ErrorCallback;

/**
 * After the error dialog of a failed redeem, redeeming is allowed again.
 */
final class RedeemFailureDialogListener implements ErrorCallback {
    final RedeemCallback owner;

    RedeemFailureDialogListener(RedeemCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Exception e) {
        owner.activity.redeemEnabled = true;
    }
}
