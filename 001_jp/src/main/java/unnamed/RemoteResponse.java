package unnamed;

/**
 * The last answer of the server to a request for older messages of a chat: the oldest message it
 * returned and whether there are more before it.
 */
public final class RemoteResponse {
    public final String oldestMessageId;
    public final boolean hasMore;

    public RemoteResponse(String oldestMessageId, boolean hasMore) {
        this.oldestMessageId = oldestMessageId;
        this.hasMore = hasMore;
    }
}
