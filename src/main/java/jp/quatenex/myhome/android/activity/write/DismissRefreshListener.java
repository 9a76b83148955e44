/*
 * On dialog dismissal, calls the activity's updateSendButton with true so the send button state is
 * re-evaluated once the dialog is gone.
 */
package jp.quatenex.myhome.android.activity.write;

import android.content.DialogInterface;

final class DismissRefreshListener implements DialogInterface.OnDismissListener {

    final WriteBaseActivity activity;

    DismissRefreshListener(WriteBaseActivity writebaseactivity) {
        activity = writebaseactivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
        activity.updateSendButton(true);
    }
}
