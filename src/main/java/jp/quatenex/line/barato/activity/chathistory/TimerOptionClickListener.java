/*
 * Forwards a tap in the timer dialog to the selection listener, turning the item index i into
 * TimerOption.values()[i]. This works only because the dialog items are built in that same order.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class TimerOptionClickListener
    implements android.content.DialogInterface.OnClickListener
{

    TimerOptionClickListener(TimerDialogHelper helper, TimerSelectionListener selectionListener)
    {
        owner = helper;
        listener = selectionListener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        listener.onTimerSelected(TimerOption.values()[i]);
    }

    final TimerSelectionListener listener;
    final TimerDialogHelper owner;
}
