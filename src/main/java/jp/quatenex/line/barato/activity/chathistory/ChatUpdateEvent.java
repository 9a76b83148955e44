package jp.quatenex.line.barato.activity.chathistory;

/**
 * A change of the open chat that the header shows, with the chat's loaded state.
 */
public class ChatUpdateEvent {

    final ChatHistoryState state;

    public ChatUpdateEvent(ChatHistoryState state) {
        this.state = state;
    }
}
