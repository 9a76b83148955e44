/*
 * Button handler for the cannot-play dialog of ShowErrorRunnable; any button closes the player's
 * activity.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.DialogInterface;

final class ShowErrorListener implements DialogInterface.OnClickListener {

    final ShowErrorRunnable runnable;

    ShowErrorListener(ShowErrorRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        runnable.player.closeActivity();
    }

}
