/*
 * Reset button: clears the last email registration request, then leaves like the cancel path, with
 * result 0, the registration manager marked active and the screen finished.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

import unnamed.EmailRegistrationManager;

final class PinResetClickListener implements DialogInterface.OnClickListener {
    final InputConfirmPinActivity activity;

    PinResetClickListener(InputConfirmPinActivity inputConfirmPinActivity) {
        this.activity = inputConfirmPinActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EmailRegistrationManager.getInstance();
        EmailRegistrationManager.clearLastRequest();
        this.activity.setResult(0);
        EmailRegistrationManager.getInstance().setActive(true);
        this.activity.finish();
    }
}
