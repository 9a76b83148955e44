package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

/**
 * While a streamed voice message has not started yet, the listener keeps hearing that it buffers.
 */
final class VoiceBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    final VoicePlayer player;

    VoiceBufferingListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (player.state == PlayerState.BUFFERFING && percent < 100 && player.playbackListener != null) {
            player.playbackListener.onBuffering(player.mediaId, player.isVoiceMessage);
        }
    }
}
