package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

/**
 * At the end of the video the controls show again and the message no longer counts as playing.
 */
final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final RMVideoPlayer player;

    PlayerCompletionListener(RMVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        player.playbackManager.setPlaying(player.messageId, false);
        RMVideoPlayer.access$2000(player, true);
    }
}
