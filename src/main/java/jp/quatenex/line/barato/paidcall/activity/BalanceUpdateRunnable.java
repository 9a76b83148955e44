/*
 * Runnable that charges one unit of call cost against the activity's shared call state, reports a
 * low balance once another unit can no longer be covered, and writes the formatted used and
 * remaining text to both balance labels. A finished call state stops it before any change.
 */
package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.Shop;

import unnamed.BalanceTextFormatter;
import unnamed.CallerIdPrefs;
import unnamed.CallController;

final class BalanceUpdateRunnable implements Runnable {

    final PaidCallActivity activity;

    /**
     * When true, a run only refreshes the text and the low-balance check without charging a unit.
     */
    final boolean skipDeduction;

    BalanceUpdateRunnable(PaidCallActivity activity, boolean skipDeduction) {
        this.activity = activity;
        this.skipDeduction = skipDeduction;
    }

    @Override
    public final void run() {
        if (activity.callState.isFinished()) {
            return;
        }
        // Charge one more unit while the balance still covers it
        if (!skipDeduction && activity.callState.balance >= activity.callState.unitCost) {
            // Example: balance 100 and unitCost 30 give usedAmount +30 and balance 70; a balance
            // of 20 skips the charge entirely.
            activity.callState.usedAmount += activity.callState.unitCost;
            activity.callState.balance -= activity.callState.unitCost;
        }
        // The lowBalanceNotified flag keeps error 155 from being reported more than once for the
        // same call state.
        if (activity.callState.balance < activity.callState.unitCost && !activity.callState.lowBalanceNotified) {
            CallController.reportCallError(155);
            activity.callState.lowBalanceNotified = true;
        }
        Shop shop = activity.shopCache.getShop(CallerIdPrefs.getCurrencyCode(activity));
        String remainingText = BalanceTextFormatter.format(activity.getApplicationContext(), shop,
                activity.callState.callDetail.purchase, activity.callState.usedAmount, activity.callState.balance);
        // Finished is checked a second time right before touching the labels, so a call marked
        // finished meanwhile leaves them unchanged.
        if (!activity.callState.isFinished()) {
            activity.callState.balanceText.setText(remainingText);
            activity.callState.keypadBalanceText.setText(remainingText);
        }
    }
}
