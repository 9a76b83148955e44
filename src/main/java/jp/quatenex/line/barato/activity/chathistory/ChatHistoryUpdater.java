package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChangeNotifier;

/**
 * Told when the server has accepted a sent message; it marks the chat history as changed, so
 * open chat screens reload the message with its server id.
 */
public final class ChatHistoryUpdater {
    private static final ChatHistoryUpdater INSTANCE = new ChatHistoryUpdater();

    public static ChatHistoryUpdater getInstance() {
        return INSTANCE;
    }

    public void onMessageReceived(String messageId, String chatId) {
        ChangeNotifier.getInstance().notifyChanged("chat_history");
    }
}
