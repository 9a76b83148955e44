/*
 * Toggles the on-screen media controller when the video view is clicked, but only while a player
 * exists and playback is PLAYING or PAUSE.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.view.View;

final class ControllerToggleListener implements View.OnClickListener
{
    ControllerToggleListener(VideoPlayer player)
    {
        this.player = player;
    }

    @Override
    public final void onClick(View v)
    {
        PlayerState state = player.state.get();
        if (player.mangoPlayer != null && (state.equals(PlayerState.PLAYING) || state.equals(PlayerState.PAUSE)))
        {
            if (player.mediaController.isShowing())
            {
                player.mediaController.hide();
            }
            else
            {
                // Any exception from showing the controller is swallowed so a tap never crashes
                // the screen; the controller then stays hidden.
                try
                {
                    player.mediaController.show();
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    final VideoPlayer player;
}
