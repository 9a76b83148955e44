package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import jp.quatenex.line.barato.model.ChatMessage;

/**
 * Hands a downloaded voice message to the listener without playing it; a failed download stops
 * the player.
 */
final class VoiceCallback extends PlaybackCallback {

    final VoicePlayer player;
    final ChatMessage message;

    VoiceCallback(VoicePlayer player, ChatMessage message) {
        this.player = player;
        this.message = message;
    }

    @Override
    protected final void onFileReady(String path) {
        ready(path);
    }

    @Override
    protected final void onComplete(String path) {
        ready(path);
    }

    /** Nothing is shown until the whole file is there. */
    @Override
    public final void onProgress(long transferred, long total) {
    }

    @Override
    protected final void onError(Exception error) {
        if (!isCancelled()) {
            player.stop();
        }
    }

    private void ready(String path) {
        if (isCancelled() || path == null) {
            return;
        }
        player.state = PlayerState.IDLE;
        if (player.playbackListener != null) {
            player.playbackListener.onReady(player.mediaId, player.mediaKey, player.isVoiceMessage, path,
                    message.getMessage() == null ? 0L : message.getMessage().getAudioLength());
        }
    }
}
