/*
 * When playback reaches the end, reports success with the player's position as an OK result, then
 * releases the player and closes the activity.
 */
package jp.quatenex.line.barato.activity.channel.video;

import android.media.MediaPlayer;

final class CompletionListener
        implements MediaPlayer.OnCompletionListener
{
    final LCSVideoPlayerActivity activity;

    CompletionListener(LCSVideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onCompletion(MediaPlayer mp)
    {
        activity.finishWithResult(true, mp != null ? mp.getCurrentPosition() : 0, false);
        activity.releasePlayer();
        activity.finish();
    }
}
