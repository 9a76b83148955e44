package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

/**
 * OK on "the message operation failed": the messages are reloaded so the list shows their real
 * state again.
 */
final class ErrorDialogClickListener implements DialogInterface.OnClickListener
{

    final MessageOperationCallback callback;

    ErrorDialogClickListener(MessageOperationCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        callback.owner.activity.contentsView.refresh();
    }
}
