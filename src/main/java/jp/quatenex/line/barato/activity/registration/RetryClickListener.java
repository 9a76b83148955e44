package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Runs the activation without a PIN again after it failed.
 */
final class RetryClickListener implements DialogInterface.OnClickListener
{
    final SkipPinActivity activity;

    RetryClickListener(SkipPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.startSkipPinTask();
    }
}
