package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChatBo;

/**
 * Reads the chat's newest message so that the header can show it, then updates the header.
 */
final class MessageLoadTask implements Runnable {

    final ChatHistoryHeaderController controller;
    final String chatId;
    final ChatHistoryState state;

    MessageLoadTask(ChatHistoryHeaderController controller, String chatId, ChatHistoryState state) {
        this.controller = controller;
        this.chatId = chatId;
        this.state = state;
    }

    @Override
    public final void run() {
        if (ChatBo.getLastMessage(chatId) != null && state.isCurrentChat(chatId)) {
            controller.postChatUpdate(new ChatUpdateEvent(state));
        }
    }
}
