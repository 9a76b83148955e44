/*
 * Tapping the video surface pauses a playing player and shows the play overlay. Taps while paused
 * or with no player do nothing, so playback resumes only through the overlay.
 */
package jp.quatenex.line.barato.activity.channel.video;

import android.view.View;

final class PauseClickListener
        implements View.OnClickListener
{
    final LCSVideoPlayerActivity activity;

    PauseClickListener(LCSVideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View v)
    {
        if ((activity.player != null) && (activity.player.isPlaying()))
        {
            activity.player.pause();
            activity.playOverlay.setVisibility(View.VISIBLE);
        }
    }
}
