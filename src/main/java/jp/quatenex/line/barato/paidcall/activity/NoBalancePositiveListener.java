package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;
import android.content.Intent;

import unnamed.DialogUtils;

/**
 * "Charge" on the no-balance dialog: the call has already ended, so the charge screen is opened
 * and the call screen closes.
 */
final class NoBalancePositiveListener implements DialogInterface.OnClickListener {
    final NoBalanceRunnable owner;

    NoBalancePositiveListener(NoBalanceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PaidCallActivity activity = owner.activity;
        activity.startActivity(new Intent(activity, ChargeActivity.class));
        DialogUtils.dismissSafely(dialog);
        activity.finish();
    }
}
