package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import unnamed.Buddy;
import unnamed.ChatRoomSettings2;

/** Applies a built message list and the chat's info to the list view on the main thread. */
final class ApplyChatInfoTask implements Runnable {

    final ChatHistoryContentsView view;
    final ChatHistoryAdapterData messageList;
    final ChatRoomSettings2 chat;
    final Buddy chatInfo;

    ApplyChatInfoTask(ChatHistoryContentsView view, ChatHistoryAdapterData messageList, ChatRoomSettings2 chat,
            Buddy chatInfo) {
        this.view = view;
        this.messageList = messageList;
        this.chat = chat;
        this.chatInfo = chatInfo;
    }

    @Override
    public final void run() {
        // The chat left while its load was under way (its state cleared on leave) gets nothing applied, as
        // ChatHistoryRefresher posted after this task does nothing for a screen no longer active.
        if (ChatHistoryManager.getState() == null) {
            return;
        }
        view.applyChatInfo(messageList, chat, chatInfo);
    }
}
