/*
 * Copies each CallDetail it receives into the paid-call activity's shared call state, taking unit
 * cost and balance from its purchase, then asks the activity to refresh the balance display.
 */
package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.CallDetail;
import jp.quatenex.line.barato.paidcall.model.CallDirection;

public final class ActivityCallInfoListener implements CallInfoListener {

    final PaidCallActivity activity;

    public ActivityCallInfoListener(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallInfo(CallDetail callDetail) {
        // Both branches run identical steps, so an AT direction and any other direction end in the
        // same state.
        if (callDetail.purchase.direction == CallDirection.AT) {
            activity.callState.callDetail = callDetail;
            activity.callState.unitCost = callDetail.purchase.unitCost;
            activity.callState.balance = callDetail.purchase.balance;
            // The refresh runs after all three fields are set, so the display reads the new cost
            // and balance together.
            activity.updateBalance(true);

        } else {
            activity.callState.callDetail = callDetail;
            activity.callState.unitCost = callDetail.purchase.unitCost;
            activity.callState.balance = callDetail.purchase.balance;
            activity.updateBalance(true);
        }
    }
}
