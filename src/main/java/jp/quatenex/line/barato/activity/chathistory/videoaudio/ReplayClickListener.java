/*
 * Restarts playback through VideoPlayer.replay when its view is clicked.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.view.View;

final class ReplayClickListener implements View.OnClickListener
{
    ReplayClickListener(VideoPlayer player)
    {
        this.player = player;
    }

    @Override
    public final void onClick(View v)
    {
        player.replay();
    }

    final VideoPlayer player;
}
