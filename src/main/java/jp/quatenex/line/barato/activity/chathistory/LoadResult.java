package jp.quatenex.line.barato.activity.chathistory;

/**
 * Whether the chat's key could be read for a private chat, and the error when it could not.
 */
final class LoadResult {

    final boolean success;
    final Exception error;

    LoadResult(boolean success, Exception error) {
        this.success = success;
        this.error = error;
    }
}
