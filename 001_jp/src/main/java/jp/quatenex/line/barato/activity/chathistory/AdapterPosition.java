package jp.quatenex.line.barato.activity.chathistory;

/**
 * Where the chat list stood when a page was asked for: the row at the top and how far it was
 * scrolled off, so the new page can keep the reader's place.
 */
public final class AdapterPosition {
    public final int position;
    public final int offset;

    public AdapterPosition(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }
}
