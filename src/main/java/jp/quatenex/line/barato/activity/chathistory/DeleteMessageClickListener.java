/*
 * Deletes one message from chatBo and redraws the list when the confirm dialog from
 * ChatHistoryActionHandler.onSendMessage is clicked.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class DeleteMessageClickListener implements DialogInterface.OnClickListener
{
    final ChatHistoryActionHandler handler;
    final long messageId;

    DeleteMessageClickListener(final ChatHistoryActionHandler handler, final long messageId)
    {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which)
    {
        // The message is deleted before the refresh, so the redrawn list no longer holds its row.
        ChatHistoryActivity.chatBo.deleteMessage(this.messageId);
        this.handler.activity.contentsView.refresh();
    }
}
