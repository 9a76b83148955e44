package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

/**
 * Takes the email field once its view has built it.
 */
final class EmailInflateListener implements PhoneFieldListener {
    final VerifyEmailAccountActivity activity;

    EmailInflateListener(VerifyEmailAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView field) {
        this.activity.emailInput = field.getEditText();
    }
}
