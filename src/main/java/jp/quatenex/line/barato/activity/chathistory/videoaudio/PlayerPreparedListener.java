package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

/**
 * The video is ready: the controls show, the progress hides, and playback starts at the position
 * the screen was opened with, if any.
 */
final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final RMVideoPlayer player;

    PlayerPreparedListener(RMVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        RMVideoPlayer.access$2000(player, true);
        RMVideoPlayer.access$2200(player);
        if (player.startPosition > 0) {
            mp.seekTo(player.startPosition);
            RMVideoPlayer.access$2700(player);
        }
        player.startPlayer();
    }
}
