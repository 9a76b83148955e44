/*
 * Each time the PIN field reports a change, stores that field's EditText on the activity before
 * asking it to update the confirm button, so the button check reads the current field.
 */
package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

final class PinInputAcceptableListener implements PhoneFieldListener {
    final InputConfirmPinActivity activity;

    PinInputAcceptableListener(InputConfirmPinActivity inputConfirmPinActivity) {
        this.activity = inputConfirmPinActivity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView registrationTextView) {
        this.activity.pinField = registrationTextView.getEditText();
        this.activity.updateConfirmButton();
    }
}
