/*
 * Cancel button: closes the dialog, reports result code 0 (RESULT_CANCELED) to the caller, marks
 * the email registration manager active again and finishes the PIN screen.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

import unnamed.EmailRegistrationManager;

final class PinCancelClickListener implements DialogInterface.OnClickListener {
    final InputConfirmPinActivity activity;

    PinCancelClickListener(InputConfirmPinActivity inputConfirmPinActivity) {
        this.activity = inputConfirmPinActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed explicitly before the activity finishes.
        dialogInterface.dismiss();
        this.activity.setResult(0);
        EmailRegistrationManager.getInstance().setActive(true);
        this.activity.finish();
    }
}
