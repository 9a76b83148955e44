/*
 * Ends the PIN screen the same way as the cancel listener, with result 0 and the registration
 * manager marked active, except that it does not call dismiss on the dialog.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

import unnamed.EmailRegistrationManager;

final class PinDismissClickListener implements DialogInterface.OnClickListener {
    final InputConfirmPinActivity activity;

    PinDismissClickListener(InputConfirmPinActivity inputConfirmPinActivity) {
        this.activity = inputConfirmPinActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.setResult(0);
        EmailRegistrationManager.getInstance().setActive(true);
        this.activity.finish();
    }
}
