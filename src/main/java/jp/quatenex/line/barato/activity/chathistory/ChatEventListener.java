/*
 * Watches server operations while a chat screen is open and acts only on those that concern the
 * chat shown. An event needs a live activity, a non-null type and a current ChatHistoryState.
 * Leaving the shown room or group finishes the activity. Removal of the shown chat also finishes
 * it, but only once the chat is gone from ChatDao. A profile update for a member or the partner
 * posts a ProfileUpdateTask to the main handler, and every other type is ignored.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChatDao;
import unnamed.ChatRemovedHandler;
import unnamed.EventListener;
import unnamed.LeaveGroupHandler;
import unnamed.LeaveRoomHandler;
import unnamed.Operation;

final class ChatEventListener
    implements EventListener
{

    final ChatHistoryActivity activity;

    ChatEventListener(ChatHistoryActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onEvent(Operation event)
    {
        if (!activity.isFinishing() && event != null && event.type != null)
        {
            ChatHistoryState chatState = ChatHistoryManager.getState();
            if (chatState != null)
            {
                switch (event.type)
                {
                case LEAVE_ROOM:
                    if (chatState.isCurrentChat(LeaveRoomHandler.getRoomId(event)))
                    {
                        activity.finish();
                    }
                    break;
                case LEAVE_GROUP:
                    if (chatState.isCurrentChat(LeaveGroupHandler.getGroupId(event)))
                    {
                        activity.finish();
                    }
                    break;
                case SEND_CHAT_REMOVED:
                    String chatId = ChatRemovedHandler.getChatId(event);
                    // Both tests must hold: if ChatDao still reports the chat, the screen stays
                    // open even though a removal was announced.
                    if (chatState.isCurrentChat(chatId) && !ChatDao.chatExists(chatId))
                    {
                        activity.finish();
                    }
                    break;
                case NOTIFIED_UPDATE_PROFILE:
                    String mid = event.param1;
                    if (chatState.hasMember(mid) || chatState.isPartner(mid))
                    {
                        // Row and header changes are handed to a ProfileUpdateTask on the main
                        // handler, which checks again that the activity is not finishing before
                        // touching views.
                        activity.mainHandler.post(new ProfileUpdateTask(this, mid));
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }
}
