/*
 * Dialog button handler that calls the identifier screen's retry, whichever dialog or button
 * triggered it.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

final class IdentifierRetryClickListener implements DialogInterface.OnClickListener
{
    final InputIdentifierActivity activity;

    IdentifierRetryClickListener(InputIdentifierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.retry();
    }
}
