package jp.quatenex.line.barato.common.access;

/**
 * Told how a friend request, removal or rejection ended; a failure comes with the message to show.
 */
public interface ContactCallback {
    void onSuccess();

    void onFailure(String message);
}
