/*
 * Refreshes the chat list on the main thread, but only while the activity is alive and the
 * application reports the current chat id as open. It rebuilds the adapter and then calls
 * setPositionToBottom with 2. When built with a message, it also removes that message from the
 * view; the one-argument constructor leaves the message null, so only the refresh and scroll run.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.ChatMessage;

final class ChatRefreshTask
    implements Runnable
{

    private final ChatMessage chat;
    final ChatHistoryActivity activity;

    ChatRefreshTask(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
        chat = null;
    }

    ChatRefreshTask(ChatHistoryActivity chathistoryactivity, ChatMessage chatMessage)
    {
        activity = chathistoryactivity;
        chat = chatMessage;
    }

    @Override
    public final void run()
    {
        if (!activity.isFinishing() && ApplicationHolder.getApplication().isChatOpen(ChatHistoryManager.getChatId()))
        {
            activity.contentsView.refreshAdapter(false);
            activity.contentsView.setPositionToBottom(2);
            if (chat != null)
            {
                activity.contentsView.removeMessage(chat);
            }
        }
    }
}
