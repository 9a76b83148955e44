/*
 * Click handler whose only action is to start the player's download of the video.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {

    final VideoPlayer player;

    ToggleClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        player.startDownload();
    }

}
