/*
 * Each time the password field reports a change, stores its EditText on the activity, sets its
 * hint and, in CHANGE_PASSWORD mode, moves focus to it.
 */
package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

final class RegisterPasswordInputListener implements PhoneFieldListener {
    final RegisterEmailAccountActivity activity;

    RegisterPasswordInputListener(RegisterEmailAccountActivity registerEmailAccountActivity) {
        this.activity = registerEmailAccountActivity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView registrationTextView) {
        this.activity.passwordField = registrationTextView.getEditText();
        // The strings "6" and "20" fill the format arguments of the validation text. This only
        // sets the hint text; nothing here checks the password against those values.
        this.activity.passwordField.setHint(this.activity.getString(R.string.multi_device_email_password_validate_text, new Object[]{"6", "20"}));
        if (this.activity.mode == RegisterMode.CHANGE_PASSWORD) {
            this.activity.passwordField.requestFocus();
        }
    }
}
