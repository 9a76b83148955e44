/*
 * Each time the second password field reports a change, points the activity's passwordConfirmField
 * at its EditText, so later reads use the current view.
 */
package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

final class RegisterPasswordConfirmListener implements PhoneFieldListener {
    final RegisterEmailAccountActivity activity;

    RegisterPasswordConfirmListener(RegisterEmailAccountActivity registerEmailAccountActivity) {
        this.activity = registerEmailAccountActivity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView registrationTextView) {
        this.activity.passwordConfirmField = registrationTextView.getEditText();
    }
}
