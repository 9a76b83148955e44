/*
 * Handles player errors: while started is still false, it sets started and replays the current
 * item with true; after that, errors stop the video.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.media.MediaPlayer;

final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoOverlay owner;

    VideoErrorListener(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        if (owner.started.compareAndSet(false, true)) {
            owner.playItem(owner.currentItem, true);
        } else {
            owner.stopVideo();
        }
        // Returning true reports the error as handled, so MediaPlayer does not follow it with a
        // completion callback.
        return true;
    }
}
