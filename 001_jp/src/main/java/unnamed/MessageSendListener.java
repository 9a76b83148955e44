package unnamed;

import android.graphics.Bitmap;

import jp.quatenex.line.barato.model.ChatMessage;

/**
 * Follows a message being sent: the stored message, its thumbnail, and the end of the send.
 */
public interface MessageSendListener {
    void onMessage(ChatMessage message);

    void onThumbnail(long messageId, Bitmap thumbnail, boolean sent);

    void onComplete();

    void onError(Exception exception);
}
