/*
 * Each time the email field reports a change, stores its EditText on the activity, lets
 * prefillEmail fill it and, in CHANGE_ACCOUNT mode, moves focus to it.
 */
package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

final class RegisterEmailInputListener implements PhoneFieldListener {
    final RegisterEmailAccountActivity activity;

    RegisterEmailInputListener(RegisterEmailAccountActivity registerEmailAccountActivity) {
        this.activity = registerEmailAccountActivity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView registrationTextView) {
        // Assigned before prefillEmail runs, because that helper receives only the activity.
        this.activity.emailField = registrationTextView.getEditText();
        RegisterEmailAccountActivity.prefillEmail(this.activity);
        if (this.activity.mode == RegisterMode.CHANGE_ACCOUNT) {
            this.activity.emailField.requestFocus();
        }
    }
}
