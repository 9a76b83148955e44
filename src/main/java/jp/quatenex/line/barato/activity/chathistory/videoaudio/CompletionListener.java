/*
 * Handles the end of playback: marks the VideoPlayer COMPLETE, hides its controller and reports
 * the full duration to its media logger when one is set.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener
{
    CompletionListener(VideoPlayer player)
    {
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mp)
    {
        player.setState(PlayerState.COMPLETE);
        // Streaming sources are left unstopped; every other source type is stopped here.
        if (player.sourceType != SourceType.STREAMING)
        {
            mp.stop();
        }
        player.mediaController.hide();
        if (player.mediaLogger != null)
        {
            player.mediaLogger.updateMaxPosition(mp.getDuration());
            player.mediaLogger.updatePosition(mp.getDuration());
        }
    }

    final VideoPlayer player;
}
