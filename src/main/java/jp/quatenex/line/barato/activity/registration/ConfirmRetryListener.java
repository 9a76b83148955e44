package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Starts the phone verification again after an unexpected error.
 */
final class ConfirmRetryListener implements DialogInterface.OnClickListener
{
    final StartVerificationBaseActivity activity;

    ConfirmRetryListener(StartVerificationBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.startPhoneVerification();
    }
}
