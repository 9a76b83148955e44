/*
 * Toggles the media controller between shown and hidden on each click, but only while a media
 * player exists and the playback state is PLAYING or PAUSE; in other states the click does
 * nothing.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.view.View;

final class ControlsToggleListener implements View.OnClickListener
{
    final VideoPlayer player;
    
    ControlsToggleListener(VideoPlayer videoPlayer)
    {
        player = videoPlayer;
    }
    
    @Override
    public final void onClick(View v)
    {
        PlayerState state = (PlayerState)player.state.get();
        if (player.mediaPlayer != null && (state.equals(PlayerState.PLAYING) || state.equals(PlayerState.PAUSE))){
            if (player.controller.isShowing()) {
                player.controller.hide();
            } else {
                player.controller.show();
            }
        }
    }
}
