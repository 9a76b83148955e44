/*
 * Click handler for a charge dialog button that performs no action when pressed, while holding a
 * reference to the owning ChargeActivity.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

final class ChargeCancelListener implements DialogInterface.OnClickListener {

    ChargeCancelListener(final ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        //do nothing
    }

    final ChargeActivity activity;
}
