/*
 * Receives buffering progress from the MediaPlayer set up by PreparedListener; the callback body
 * is empty, so the percentage changes nothing.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.media.MediaPlayer;

final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    final PreparedListener preparedListener;

    BufferingUpdateListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer player, int percent) {
    }
}
