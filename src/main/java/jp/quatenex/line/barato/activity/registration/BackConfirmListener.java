package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Confirms leaving the PIN step: the PIN request is dropped and the flow returns to the step
 * before it.
 */
final class BackConfirmListener implements DialogInterface.OnClickListener
{
    final InputPinActivity activity;

    BackConfirmListener(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.unregisterSmsReceiver();
        this.activity.goBack();
    }
}
