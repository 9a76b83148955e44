package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Confirms leaving the registration from the new-account question.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener
{
    final ConfirmNewLineActivity activity;

    ExitConfirmListener(ConfirmNewLineActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.quitRegistration();
    }
}
