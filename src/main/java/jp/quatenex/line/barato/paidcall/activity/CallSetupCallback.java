package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.PaidCallResult;

/**
 * The paid call screen hears that the server has charged the call and is about to place it: the
 * end buttons appear, so the user can stop it from now on.
 */
final class CallSetupCallback implements ChargeListener {
    final PaidCallActivity activity;

    CallSetupCallback(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCharge(PaidCallResult result) {
        activity.setCallEndVisible(true);
    }
}
