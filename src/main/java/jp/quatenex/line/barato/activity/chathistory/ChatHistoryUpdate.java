package jp.quatenex.line.barato.activity.chathistory;

/**
 * The open chat's state after its history was reloaded.
 */
public class ChatHistoryUpdate {

    final ChatHistoryState state;

    public ChatHistoryUpdate(ChatHistoryState state) {
        this.state = state;
    }
}
