/*
 * Turns a click on a two-item list dialog into a call on a ChoiceListener: position 0 calls
 * onFirstChoice and position 1 calls onSecondChoice.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class ChoiceClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final ChoiceListener listener;
    final DialogController owner;

    ChoiceClickListener(DialogController dialogcontroller, ChoiceListener choicelistener)
    {
        super();
        owner = dialogcontroller;
        listener = choicelistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Any other position, and a null listener, are ignored; the owner reference is stored but
        // not read here.
        switch(i)
        {
        case 0:
            if(listener != null)
                listener.onFirstChoice();
            break;

        case 1:
            if(listener != null)
                listener.onSecondChoice();
            break;
        }
    }
}
