package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

/**
 * At the end of a voice message the position log is sent, the player and the audio routing are
 * let go, and the listener hears the message completed.
 */
final class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {

    final VoicePlayer player;

    VoiceCompletionListener(VoicePlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        player.stopLogger();
        if (player.audioFocus != null) {
            player.audioFocus.stop();
            player.audioFocus = null;
        }
        player.releasePlayer();
        player.playPosition = 0;
        player.state = PlayerState.COMPLETE;
        if (player.playbackListener != null) {
            player.playbackListener.onCompleted(player.mediaId, player.isVoiceMessage);
        }
    }
}
