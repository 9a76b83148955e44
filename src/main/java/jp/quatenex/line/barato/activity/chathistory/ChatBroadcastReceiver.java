/*
 * Reacts to app broadcasts for the open chat. A dashboard update refreshes the room state and
 * header. A content-preview notice for the same chat caches the server message id under the local
 * id and redraws the list. The open chat is read from ChatHistoryManager's state after that state
 * has finished loading.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.StringUtils;

final class ChatBroadcastReceiver extends BroadcastReceiver
{
    final ChatHistoryActivity activity;

    ChatBroadcastReceiver(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (intent == null || !StringUtils.isNotEmpty(intent.getAction()))
        {
            return;
        }
        ChatHistoryState chathistorystate = ChatHistoryManager.getState();
        if (chathistorystate == null)
        {
            return;
        }
        // Blocks until the state has loaded, so the room id read next is filled in.
        chathistorystate.awaitLoad();
        String chatId = chathistorystate.getRoomId();
        if (StringUtils.isEmpty(chatId))
        {
            return;
        }
        String action = intent.getAction();
        if (action.equals("jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED"))
        {
            activity.onChatChanged(chathistorystate);
            activity.updateRoomHeader(chathistorystate, chatId);
        } else
        if (chatId.equals(intent.getStringExtra("chatId")) && action.equals("jp.quatenex.line.barato.common.NOTIFIED_UPDATE_CONTENT_PREVIEW"))
        {
            // Reached only when the intent's chatId matches the open room; a missing
            // localMessageId falls back to 0 and is cached under that key.
            String serverMessageId = intent.getStringExtra("serverMessageId");
            long l = intent.getLongExtra("localMessageId", 0L);
            activity.contentCache.put(l, serverMessageId);
            activity.contentsView.refreshAll();
            // When that row exists in the view, a second redraw is posted to the main handler
            // through ChatRefreshRunnable.
            if (activity.contentsView.findRowById(l) != null)
            {
                activity.mainHandler.post(new ChatRefreshRunnable(this));
            }
        }
    }
}
