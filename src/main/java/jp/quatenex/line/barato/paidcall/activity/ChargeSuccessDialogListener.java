/*
 * Runs when the purchase success message is acknowledged, closing ChargeActivity unless its
 * isToKeepActivity flag is set.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

final class ChargeSuccessDialogListener implements DialogInterface.OnClickListener {

    ChargeSuccessDialogListener(final ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (!activity.isToKeepActivity) {
            activity.finish();
        }
    }

    final ChargeActivity activity;
}
