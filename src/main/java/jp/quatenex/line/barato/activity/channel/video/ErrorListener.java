/*
 * On a player error, reports failure with the current position under the canceled result code,
 * then releases the player and closes the activity. Returning false reports the error as
 * unhandled.
 */
package jp.quatenex.line.barato.activity.channel.video;

import android.media.MediaPlayer;

final class ErrorListener
        implements MediaPlayer.OnErrorListener
{
    final LCSVideoPlayerActivity activity;

    ErrorListener(LCSVideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onError(MediaPlayer mp, int what, int extra)
    {
        activity.finishWithResult(false, mp != null ? mp.getCurrentPosition() : 0, true);
        activity.releasePlayer();
        activity.finish();
        return false;
    }
}
