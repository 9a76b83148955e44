/*
 * Receives media player info events without acting on them; returning false reports each event as
 * not handled.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

final class InfoListener implements MediaPlayer.OnInfoListener
{
    InfoListener(VideoPlayer player)
    {
        this.player = player;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra)
    {
        return false;
    }

    final VideoPlayer player;
}
