package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Runs the failed request of the age check again.
 */
final class NetworkErrorRetryListener implements DialogInterface.OnClickListener
{
    final CheckUserAgeActivity activity;
    final RetryAction action;

    NetworkErrorRetryListener(CheckUserAgeActivity activity, RetryAction action)
    {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.action.retry();
    }
}
