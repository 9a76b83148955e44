package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * The user confirmed the phone number: the terms come first unless they were agreed to already,
 * then the verification starts.
 */
final class PhoneConfirmClickListener implements DialogInterface.OnClickListener
{
    final InputPhoneActivity activity;

    PhoneConfirmClickListener(InputPhoneActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (this.activity.session.hasAgreedToTerms())
            this.activity.startPhoneVerification();
        else
            this.activity.moveToStep(RegistrationStep.SHOWING_AGREEMENT);
    }
}
