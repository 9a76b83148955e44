/*
 * Once the player has prepared, attaches a new VideoInfoListener and BufferingUpdateListener to
 * it; both hold this listener to reach the owning VideoOverlay.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoOverlay owner;

    PreparedListener(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        if (player != null) {
            player.setOnInfoListener(new VideoInfoListener(this));
            player.setOnBufferingUpdateListener(new BufferingUpdateListener(this));
        }
    }
}
