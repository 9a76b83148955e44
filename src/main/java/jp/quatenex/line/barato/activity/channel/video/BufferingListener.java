/*
 * Buffering listener registered on the video player; it ignores every update, so buffering
 * progress changes nothing on screen.
 */
package jp.quatenex.line.barato.activity.channel.video;

import android.media.MediaPlayer;

final class BufferingListener
        implements MediaPlayer.OnBufferingUpdateListener
{
    final LCSVideoPlayerActivity activity;

    BufferingListener(LCSVideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onBufferingUpdate(MediaPlayer mp, int percent)
    {
    }
}
