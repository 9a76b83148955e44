package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Gives up the verification after an unexpected error; the screen takes input again.
 */
final class CancelRetryListener implements DialogInterface.OnClickListener
{
    final StartVerificationBaseActivity activity;

    CancelRetryListener(StartVerificationBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.inProgress = false;
    }
}
