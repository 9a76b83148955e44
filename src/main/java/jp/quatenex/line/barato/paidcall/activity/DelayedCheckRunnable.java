package jp.quatenex.line.barato.paidcall.activity;

import unnamed.DialogUtils;
import unnamed.HttpUtils;
import unnamed.StringResourceIds;

/**
 * Runs a moment after a new paid call screen opens: without a network the call can't go through,
 * and the user is told so.
 */
final class DelayedCheckRunnable implements Runnable {
    final PaidCallActivity activity;

    DelayedCheckRunnable(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing() && !HttpUtils.isNetworkAvailable(activity)) {
            DialogUtils.showMessageResDialog(activity, StringResourceIds.voip_msg_network_error, null, null);
        }
    }
}
