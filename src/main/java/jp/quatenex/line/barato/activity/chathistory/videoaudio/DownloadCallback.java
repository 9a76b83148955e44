package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.model.ChatMessage;

import unnamed.DexLoadException;
import unnamed.ResultCallback5;

/**
 * Waits for the OBS access token of a voice message that has no local file. With the token the
 * player streams the message's download URL, the token going in the request cookie; a failure
 * reaches the load callback. Nothing happens once the load callback was cancelled.
 */
final class DownloadCallback implements ResultCallback5 {
    final VoicePlayer player;
    final ChatMessage message;
    final PlaybackCallback loadCallback;

    DownloadCallback(VoicePlayer player, ChatMessage message, PlaybackCallback loadCallback) {
        this.player = player;
        this.message = message;
        this.loadCallback = loadCallback;
    }

    /** The token call delivers the token itself. */
    public final void onSuccess(Object token) {
        final String cookie = token instanceof String ? (String) token : "";
        player.handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadCallback.isCancelled()) {
                    return;
                }
                try {
                    player.playLocalFile(message.getMessage().getDownloadUrl(), cookie);
                } catch (DexLoadException e) {
                    loadCallback.onError(e);
                }
            }
        });
    }

    public final void onError(final Throwable error) {
        player.handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loadCallback.isCancelled()) {
                    loadCallback.onError(error instanceof Exception ? (Exception) error : new Exception(error));
                }
            }
        });
    }
}
