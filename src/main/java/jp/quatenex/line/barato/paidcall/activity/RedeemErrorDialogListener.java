package jp.quatenex.line.barato.paidcall.activity;

import unnamed.ErrorCallback;

/**
 * After the error dialog of a redeem request that could not be sent, redeeming is allowed again.
 */
final class RedeemErrorDialogListener implements ErrorCallback {
    final RedeemClickListener owner;

    RedeemErrorDialogListener(RedeemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Exception e) {
        owner.activity.redeemEnabled = true;
    }
}
