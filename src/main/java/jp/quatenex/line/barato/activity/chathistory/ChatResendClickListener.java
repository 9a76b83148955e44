/*
 * Confirm-button handler for a message whose send failed. Whichever button is pressed, it deletes
 * the record through the activity's static chatBo, then refreshes the contents view so the deleted
 * row is gone from the redrawn list.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

import unnamed.DestructionResult;

final class ChatResendClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final DestructionResult message;
    final ChatRequestListener parent;

    ChatResendClickListener(ChatRequestListener parent, DestructionResult message)
    {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        ChatHistoryActivity.chatBo.deleteMessage(message.chat.getRecordId());
        parent.activity.contentsView.refresh();
    }
}
