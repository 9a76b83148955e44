/*
 * Background work for deleting the selected chats. It hides each chat that can still be loaded and
 * skips the others. It then posts message 1, whose handler hides the progress indicator and
 * finishes the activity.
 */
package jp.quatenex.line.barato.activity.chatlist;

import unnamed.ChatRoomSettings2;
import unnamed.ChatBo;

final class DeleteChatsTask implements Runnable
{
    final ChatListEditActivity activity;
    
    DeleteChatsTask(ChatListEditActivity chatListEditActivity)
    {
        activity = chatListEditActivity;
    }
    
    @Override
    public final void run()
    {
        ChatBo chatManager = new ChatBo();
        
        for (String biuoom : activity.selectedIds)
        {
            ChatRoomSettings2 chat = chatManager.loadRoom(biuoom, false, false);
            if (chat != null)
            {
                ChatBo.hideChat(biuoom);
            }
        }
        
        // Posted even if no chat was hidden.
        activity.handler.sendEmptyMessage(1);
    }
}
