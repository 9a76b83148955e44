/*
 * When run, shows the no-balance dialog with its positive and negative listeners, except during a
 * test call, when it does nothing.
 */
package jp.quatenex.line.barato.paidcall.activity;

import unnamed.DialogUtils;
import unnamed.StringResourceIds;

final class NoBalanceRunnable implements Runnable {
    final PaidCallActivity activity;

    NoBalanceRunnable(PaidCallActivity paidCallActivity) {
        activity = paidCallActivity;
    }

    @Override
    public final void run() {
        // The static flag is read at run time, not when the runnable is created.
        if (!PaidCallActivity.isTestCall) {
            DialogUtils.showMessageDialog(activity, 
                    activity.getString(StringResourceIds.call_ampkit_no_balance), 
                    new NoBalancePositiveListener(this), 
                    new NoBalanceNegativeListener(this));
        }
    }
}
