/*
 * Retry button handler for the PIN screen that stops listening for incoming SMS codes and then
 * restarts verification; the receiver is off while the restart begins.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

final class PinRetryDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    PinRetryDialogListener(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.unregisterSmsReceiver();
        activity.retryVerification();
    }

    final InputPinActivity activity;
}
