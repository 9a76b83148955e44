/*
 * Dialog button handler for the error dialog that PlaybackInfoTask shows; any button closes the
 * activity of the task's player without retrying.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.DialogInterface;

final class PlaybackInfoRetryListener implements DialogInterface.OnClickListener {

    final PlaybackInfoTask task;

    PlaybackInfoRetryListener(PlaybackInfoTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.player.closeActivity();
    }

}
