/*
 * Handles taps on the pay-by-coin toggle. It flips the toggle's selected state at once, blocks the
 * screen with a non-cancelable progress dialog, and sends the new state to the charge manager.
 * ChargeProgressCallback later dismisses the dialog and, on failure, flips the toggle back.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.DialogHelper;
import unnamed.StringResourceIds;

final class ChargeClickListener implements View.OnClickListener {

    ChargeClickListener(final ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // The flip must come first, because the value read from isSelected below is the one sent
        // to updateSettings.
        this.activity.callByCoinImage.setSelected(!this.activity.callByCoinImage.isSelected());
        final ProgressDialog dialog = DialogHelper.createProgressDialog(this.activity, DIALOG_MESSAGE_ID);
        dialog.setCancelable(false);
        dialog.show();
        // The handler is created lazily on the main looper and kept on the activity, so later taps
        // reuse it.
        if (this.activity.handler == null) {
            this.activity.handler = new Handler(Looper.getMainLooper());
        }
        this.activity.chargeManager.updateSettings(this.activity.callByCoinImage.isSelected(),
                new ChargeProgressCallback(this, dialog), this.activity.handler);
    }

    private static final int DIALOG_MESSAGE_ID = StringResourceIds.call_charge_to_use_line_coin_progress;

    final ChargeActivity activity;
}
