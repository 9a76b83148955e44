/*
 * Info listener registered on the video player; it returns false for every event, reporting each
 * as unhandled, and changes no state.
 */
package jp.quatenex.line.barato.activity.channel.video;

import android.media.MediaPlayer;

final class InfoListener
        implements MediaPlayer.OnInfoListener
{
    final LCSVideoPlayerActivity activity;

    InfoListener(LCSVideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onInfo(MediaPlayer mp, int what, int extra)
    {
        return false;
    }
}
