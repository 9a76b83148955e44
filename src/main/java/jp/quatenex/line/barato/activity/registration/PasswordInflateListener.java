package jp.quatenex.line.barato.activity.registration;

import jp.quatenex.line.barato.customview.PhoneFieldListener;
import jp.quatenex.line.barato.customview.RegistrationTextView;

/**
 * Takes the password field of the login screen once its view has built it.
 */
final class PasswordInflateListener implements PhoneFieldListener
{
    final InputIdentifierActivity activity;

    PasswordInflateListener(InputIdentifierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFieldChanged(RegistrationTextView field)
    {
        this.activity.passwordEdit = field.getEditText();
    }
}
