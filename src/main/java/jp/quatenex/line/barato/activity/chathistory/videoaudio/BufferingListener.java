/*
 * Records the media player's latest buffering percentage on the owning VideoPlayer, where other
 * player code can read it.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
    BufferingListener(VideoPlayer player)
    {
        this.player = player;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent)
    {
        player.bufferingPercent = percent;
    }

    final VideoPlayer player;
}
