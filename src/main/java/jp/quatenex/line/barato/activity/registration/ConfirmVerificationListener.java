package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Agrees to verify the phone number again and starts it.
 */
final class ConfirmVerificationListener implements DialogInterface.OnClickListener
{
    final StartPhoneVerificationActivity activity;

    ConfirmVerificationListener(StartPhoneVerificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.startPhoneVerification();
    }
}
