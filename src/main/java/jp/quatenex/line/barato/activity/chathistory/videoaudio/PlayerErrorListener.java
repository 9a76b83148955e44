package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

import jp.quatenex.line.barato.R;

/**
 * A video that cannot be played shows an error dialog that closes the screen.
 */
final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    final RMVideoPlayer player;

    PlayerErrorListener(RMVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        RMVideoPlayer.access$1900(player, R.string.cannot_play_movie);
        return true;
    }
}
