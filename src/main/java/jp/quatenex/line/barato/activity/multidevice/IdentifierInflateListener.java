package jp.quatenex.line.barato.activity.multidevice;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

/**
 * Shows the account's current identifier in its field, which cannot be edited.
 */
final class IdentifierInflateListener implements PhoneFieldListener {
    final VerifyEmailAccountActivity activity;
    final String identifier;

    IdentifierInflateListener(VerifyEmailAccountActivity activity, String identifier) {
        this.activity = activity;
        this.identifier = identifier;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView field) {
        field.getEditText().setText(this.identifier);
        field.getEditText().setEnabled(false);
    }
}
