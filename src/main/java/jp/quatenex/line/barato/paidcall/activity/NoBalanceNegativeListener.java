package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

import unnamed.DialogUtils;

/**
 * "Cancel" on the no-balance dialog, or back: the call has already ended, so the call screen
 * closes.
 */
final class NoBalanceNegativeListener implements DialogInterface.OnClickListener {
    final NoBalanceRunnable owner;

    NoBalanceNegativeListener(NoBalanceRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissSafely(dialog);
        owner.activity.finish();
    }
}
