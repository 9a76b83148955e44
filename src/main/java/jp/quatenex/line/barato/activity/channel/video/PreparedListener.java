/*
 * Runs when the asynchronous prepare finishes: it restores any saved position, hides the progress
 * dialog, and either starts playback or shows the play overlay.
 */
package jp.quatenex.line.barato.activity.channel.video;

import android.media.MediaPlayer;
import android.view.View;

final class PreparedListener
        implements MediaPlayer.OnPreparedListener
{
    final LCSVideoPlayerActivity activity;

    PreparedListener(LCSVideoPlayerActivity activity)
    {
        this.activity = activity;
    }

    public final void onPrepared(MediaPlayer mp)
    {
        // -1 marks a first start; a resumed player waits for the play button
        boolean autoStart = activity.savedPosition == -1;
        // A value of -1 seeks to max(0, -1) = 0 and starts; a saved 12000 seeks to 12000 ms and
        // waits; 0 skips the seek and also waits. After any seek the value becomes 0.
        if (activity.savedPosition != 0)
        {
            mp.seekTo(Math.max(0, activity.savedPosition));
            activity.savedPosition = 0;
        }

        activity.progressDialog.dismiss();
        if (autoStart)
        {
            mp.start();
            activity.playOverlay.setVisibility(View.GONE);
        }
        else
        {
            activity.playOverlay.setVisibility(View.VISIBLE);
        }
    }
}
