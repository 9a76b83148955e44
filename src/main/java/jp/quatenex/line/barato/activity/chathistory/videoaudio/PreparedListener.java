/*
 * Decides what a prepared media player does next: normally it marks the VideoPlayer PLAYING and
 * starts it, with the DOWNLOADING state as the one exception.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener
{
    PreparedListener(VideoPlayer player)
    {
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mp)
    {
        // still downloading: stop instead of starting playback
        if (player.state.get().equals(PlayerState.DOWNLOADING))
        {
            player.setState(PlayerState.STOP);
            player.pausePlayback();
            return;
        }

        player.setState(PlayerState.PLAYING);
        mp.start();
    }

    final VideoPlayer player;
}
