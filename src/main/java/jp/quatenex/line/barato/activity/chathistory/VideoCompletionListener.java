/*
 * When the media player reaches the end of the video, stops playback through the owning
 * VideoOverlay's stopVideo.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoOverlay owner;

    VideoCompletionListener(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        owner.stopVideo();
    }
}
