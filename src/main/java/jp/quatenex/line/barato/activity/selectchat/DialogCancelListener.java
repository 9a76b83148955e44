/*
 * Hides the activity's progress indicator when a dialog is cancelled, for example the post-share
 * confirmation that SendResultRunnable shows.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.DialogInterface;

final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    final SelectChatInnerActivity activity;

    DialogCancelListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.helper.hideProgress();
    }
}
