package jp.quatenex.line.barato.activity.chathistory;

/**
 * The number of messages of the open chat that arrived below the rows the reader sees and are
 * not read yet. 0 means the reader is at the newest message, so new rows may scroll into view.
 */
public final class UnreadCounter {
    public int count;
}
