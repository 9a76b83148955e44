/*
 * Dialog button handler that closes the player's activity whichever button is pressed.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.DialogInterface;

final class ReleaseOnClickListener implements DialogInterface.OnClickListener {

    final VideoPlayer player;

    ReleaseOnClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        player.closeActivity();
    }

}
