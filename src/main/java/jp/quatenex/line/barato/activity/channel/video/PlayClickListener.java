/*
 * Tapping the play overlay starts a player that is not playing and hides the overlay; with no
 * player the tap does nothing.
 */
package jp.quatenex.line.barato.activity.channel.video;

import android.view.View;

final class PlayClickListener
        implements View.OnClickListener
{
    final LCSVideoPlayerActivity activity;

    PlayClickListener(LCSVideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        if ((activity.player != null) && (!activity.player.isPlaying()))
        {
            activity.player.start();
            activity.playOverlay.setVisibility(View.GONE);
        }
    }
}
