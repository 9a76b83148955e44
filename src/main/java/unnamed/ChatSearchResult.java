package unnamed;

import java.util.List;

/**
 * The messages of one chat that a search found, by their local ids.
 */
public final class ChatSearchResult {

    public final String chatId;
    public final List messageIds;

    public ChatSearchResult(String chatId, List messageIds) {
        this.chatId = chatId;
        this.messageIds = messageIds;
    }
}
