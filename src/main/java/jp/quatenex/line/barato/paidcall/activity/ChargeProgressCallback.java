/*
 * Ends the progress shown by ChargeClickListener once the settings update finishes. Both outcomes
 * dismiss the dialog, and a failure also undoes the toggle flip and shows the error.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.ProgressDialog;

import unnamed.DialogHelper;
import unnamed.ApiCallback3;

final class ChargeProgressCallback implements ApiCallback3 {

    ChargeProgressCallback(final ChargeClickListener clickListener, final ProgressDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(final Object result) {
        DialogHelper.dismissSafely(this.dialog);
    }

    @Override
    public final void onError(final Exception e) {
        DialogHelper.dismissSafely(this.dialog);
        // Flipping again restores the selected state the toggle had before the tap.
        clickListener.activity.callByCoinImage.setSelected(!clickListener.activity.callByCoinImage.isSelected());
        DialogHelper.showError(clickListener.activity, e);
    }

    final ChargeClickListener clickListener;
    final ProgressDialog dialog;
}
