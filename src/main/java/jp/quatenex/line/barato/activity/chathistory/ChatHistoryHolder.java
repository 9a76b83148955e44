package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * Loads the chat screen's chat: each request is read by a ChatHistoryLoadTask away from the UI
 * thread. Remembers the chat whose load error was last shown, so that it is shown once.
 */
public final class ChatHistoryHolder {

    final ChatHistoryActivity activity;
    String lastChatId;

    ChatHistoryHolder(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    final void load(ChatHistoryRequest request) {
        if (request != null) {
            BackgroundExecutor.getExecutor().execute(new ChatHistoryLoadTask(this, request));
        }
    }
}
