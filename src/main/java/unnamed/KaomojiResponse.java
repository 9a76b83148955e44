package unnamed;

import java.util.List;

/**
 * Result of a kaomoji request: the kaomoji texts, most recently used first.
 */
public final class KaomojiResponse {
    public final List items;

    public KaomojiResponse(List items) {
        this.items = items;
    }
}
