package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

/**
 * Starts a prepared voice message, at the position where it was paused.
 */
final class VoicePreparedListener implements MediaPlayer.OnPreparedListener {

    final VoicePlayer player;

    VoicePreparedListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        if (player.mangoPlayer == null) {
            return;
        }
        if (player.playPosition > 0) {
            player.mangoPlayer.seekTo(player.playPosition);
        }
        player.mangoPlayer.start();
        player.state = PlayerState.PLAYING;
        if (player.playbackListener != null) {
            player.playbackListener.onPlaying(player.mediaId, player.isVoiceMessage);
        }
    }
}
