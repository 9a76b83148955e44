/*
 * Copies the video size reported by the player into VideoPlayer and redoes its layout at once.
 * These fields also let surfaceChanged and onConfigurationChanged relayout the video.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener
{
    final VideoPlayer player;
    
    VideoSizeListener(final VideoPlayer player) {
        super();
        this.player = player;
    }
    
    @Override
    public final void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int videoWidth, final int videoHeight) {
        this.player.videoWidth = videoWidth;
        this.player.videoHeight = videoHeight;
        this.player.updateVideoLayout();
    }
}
