package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.view.View;

/**
 * The full-screen player's play button: pauses a playing video, otherwise starts it.
 */
final class PlayButtonClickListener implements View.OnClickListener {
    final RMVideoPlayer player;

    PlayButtonClickListener(RMVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        if (player.mediaPlayer == null) {
            return;
        }
        if (player.mediaPlayer.isPlaying()) {
            player.mediaPlayer.pause();
            player.playbackManager.setPlaying(player.messageId, false);
        } else {
            player.startPlayer();
        }
    }
}
