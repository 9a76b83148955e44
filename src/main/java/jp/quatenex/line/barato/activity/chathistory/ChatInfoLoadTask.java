package jp.quatenex.line.barato.activity.chathistory;

import unnamed.Buddy;
import unnamed.ContactManager;

/**
 * Reads the friend's profile again, away from the cache, and shows it in the header.
 */
final class ChatInfoLoadTask implements Runnable {

    final ChatHistoryHeaderController controller;
    final Buddy chatInfo;

    ChatInfoLoadTask(ChatHistoryHeaderController controller, Buddy chatInfo) {
        this.controller = controller;
        this.chatInfo = chatInfo;
    }

    @Override
    public final void run() {
        ContactManager manager = ContactManager.getInstance();
        manager.remove(chatInfo.getProfileId());
        Buddy fresh = manager.getContact(chatInfo.getProfileId());
        ChatHistoryState state = ChatHistoryManager.getState();
        if (fresh != null && state != null) {
            state.partner = fresh;
            controller.postChatUpdate(new ChatUpdateEvent(state));
        }
    }
}
