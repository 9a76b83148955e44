package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Backing out of the verification question closes the screen.
 */
final class VerificationCancelListener implements DialogInterface.OnCancelListener
{
    final StartPhoneVerificationActivity activity;

    VerificationCancelListener(StartPhoneVerificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog)
    {
        this.activity.finish();
    }
}
