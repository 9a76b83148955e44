/*
 * Recovers from media player errors by resetting the player and, when no download is in progress,
 * clearing the RTS URL task and retrying playback.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener
{
    ErrorListener(VideoPlayer player)
    {
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra)
    {
        boolean handled = false;

        mp.reset();

        if (!player.downloadStarted.get())
        {
            if (player.rtsUrlTask != null)
            {
                player.rtsUrlTask = null;
            }
            player.retryPlayback();
            handled = true;
        }
        // Returns true only when a retry was started; false leaves the error unhandled under
        // MediaPlayer's listener contract.
        return handled;
    }

    final VideoPlayer player;
}
