package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Giving up after an error closes a check opened from the settings; in registration the user
 * stays on the screen to retry or skip.
 */
final class NetworkErrorCancelListener implements DialogInterface.OnClickListener
{
    final CheckUserAgeActivity activity;

    NetworkErrorCancelListener(CheckUserAgeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (this.activity.from == AgeCheckSource.SETTING)
            this.activity.finish();
    }
}
