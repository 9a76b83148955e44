/*
 * Opens the chat history dialogs for the chat id held by ChatHistoryManager, whichever dialog
 * button was pressed, unless the activity is already finishing.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

import unnamed.ChatHistoryDialogs;

final class ChatDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ChatHistoryActivity activity;

    ChatDialogClickListener(ChatHistoryActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (!activity.isFinishing())
        {
            ChatHistoryDialogs.show(activity, ChatHistoryManager.getChatId());
        }
    }
}
