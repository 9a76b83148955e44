package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChatInfo;
import unnamed.ContactManager;

/**
 * Reads the friend's profile again, away from the cache, and shows it in the header.
 */
final class ChatInfoLoadTask implements Runnable {

    final ChatHistoryHeaderController controller;
    final ChatInfo chatInfo;

    ChatInfoLoadTask(ChatHistoryHeaderController controller, ChatInfo chatInfo) {
        this.controller = controller;
        this.chatInfo = chatInfo;
    }

    @Override
    public final void run() {
        ContactManager manager = ContactManager.getInstance();
        manager.remove(chatInfo.getId());
        ChatInfo fresh = manager.getContact(chatInfo.getId());
        ChatHistoryState state = ChatHistoryManager.getState();
        if (fresh != null && state != null) {
            state.chatInfo = fresh;
            controller.postChatUpdate(new ChatUpdateEvent(state));
        }
    }
}
