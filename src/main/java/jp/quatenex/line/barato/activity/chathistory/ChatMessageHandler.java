/*
 * Handles messages for the chat history activity through ActivityHandler, which passes the
 * activity into handleMessage. Only one what code does work: it reads the "mid" string from the
 * message bundle and refreshes the list rows for that id. Any other code returns at once.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.app.Activity;
import android.os.Message;

import jp.quatenex.line.barato.activity.ActivityHandler;

final class ChatMessageHandler extends ActivityHandler
{

    ChatMessageHandler(ChatHistoryActivity activity)
    {
        super(activity);
    }

    @Override
    protected final void handleMessage(Activity basactivity, Message msg)
    {
        ChatHistoryActivity chathistoryactivity = (ChatHistoryActivity)basactivity;
        switch (msg.what)
        {
            default:
                return;

            case 2131623967:
                // Bundle.getString gives null when the "mid" key is absent, and that null is
                // passed on to updateRowsByChatId.
                String mid = msg.getData().getString("mid");
                chathistoryactivity.contentsView.updateRowsByChatId(mid);
                break;
        }
    }
}
