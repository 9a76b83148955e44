/*
 * Button handler for the alert shown when a recording is refused during a call: it closes the
 * alert and hides the panel's timer text.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class RecordRetryDialogListener
    implements DialogInterface.OnClickListener
{
    final RecordTouchListener touchListener;

    RecordRetryDialogListener(RecordTouchListener touchListener)
    {
        this.touchListener = touchListener;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
        touchListener.panel.hideWarning();
    }
}
