package com.linecorp.linekeep.ui.main;

import android.content.DialogInterface;

import com.linecorp.linekeep.ui.common.KeepDeleteTask;

import java.util.Collections;

/** The delete button of the delete question: deletes the item and takes it off the lists. */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final KeepMainActivity activity;

    final String clientId;

    DeleteConfirmListener(KeepMainActivity activity, String clientId) {
        this.activity = activity;
        this.clientId = clientId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new KeepDeleteTask(activity, Collections.singletonList(clientId), new Runnable() {
            @Override
            public void run() {
                activity.listController.removeContents(Collections.singletonList(clientId));
                activity.listController.notifyContentRemoved(clientId);
            }
        }).execute();
    }
}
