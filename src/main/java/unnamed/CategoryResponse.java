package unnamed;

import java.util.List;

/** The server's answer for the channels of a category: the updates, and until when they hold. */
public final class CategoryResponse {
    /** Milliseconds since the epoch, or 0 when the server set no expiry. */
    public long expiresAt;
    public List items;

    public final boolean hasExpiry() {
        return expiresAt > 0;
    }

    public final boolean hasItems() {
        return items != null;
    }
}
