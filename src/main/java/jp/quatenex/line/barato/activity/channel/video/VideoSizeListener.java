/*
 * Size-change listener registered on the video player; it ignores every change, so this code does
 * not resize the surface to the video.
 */
package jp.quatenex.line.barato.activity.channel.video;

import android.media.MediaPlayer;

final class VideoSizeListener
        implements MediaPlayer.OnVideoSizeChangedListener
{
    final LCSVideoPlayerActivity activity;

    VideoSizeListener(LCSVideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height)
    {
    }
}
