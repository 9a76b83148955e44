package unnamed;

import android.graphics.Bitmap;

import jp.quatenex.line.barato.model.ChatMessage;

/**
 * Follows one message send: it has started, the message was stored (once more after its content
 * was prepared), a thumbnail of an image or video was cut, or the send failed before it reached
 * the server. The server's answer comes through the ResultCallback4 methods.
 */
public interface SendMessageListener extends ResultCallback4 {
    void onStart();

    void onSent(ChatMessage message);

    void onError(Exception error);

    void onThumbnailReady(long messageId, Bitmap thumbnail, boolean isVideo);
}
