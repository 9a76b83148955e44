package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Declines the new verification; the screen closes.
 */
final class CancelVerificationListener implements DialogInterface.OnClickListener
{
    final StartPhoneVerificationActivity activity;

    CancelVerificationListener(StartPhoneVerificationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
    }
}
