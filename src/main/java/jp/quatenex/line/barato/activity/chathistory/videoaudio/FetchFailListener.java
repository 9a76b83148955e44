/*
 * Dialog button handler for the error dialog of a failed UrlFetchTask; any button closes the
 * activity of the task's player.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.DialogInterface;

final class FetchFailListener implements DialogInterface.OnClickListener {

    final UrlFetchTask task;

    FetchFailListener(UrlFetchTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        task.player.closeActivity();
    }

}
