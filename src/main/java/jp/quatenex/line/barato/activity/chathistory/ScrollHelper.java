package jp.quatenex.line.barato.activity.chathistory;

/**
 * The chat screen's scroll helper. The screen only creates and keeps it; no caller asks anything
 * of it.
 */
final class ScrollHelper {
    final ChatHistoryActivity activity;

    ScrollHelper(ChatHistoryActivity activity) {
        this.activity = activity;
    }
}
