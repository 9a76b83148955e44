package com.linecorp.linekeep.ui.search;

import android.content.DialogInterface;

import com.linecorp.linekeep.ui.KeepManager;
import com.linecorp.linekeep.ui.common.KeepDeleteTask;

import java.util.Collections;

import unnamed.ServiceLocator;

/** Deletes an expired item and takes it off the results and the lists. */
final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final KeepSearchActivity activity;

    final String clientId;

    DeleteConfirmListener(KeepSearchActivity activity, String clientId) {
        this.activity = activity;
        this.clientId = clientId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new KeepDeleteTask(activity, Collections.singletonList(clientId), new Runnable() {
            @Override
            public void run() {
                activity.resultAdapter.removeItems(Collections.singletonList(clientId));
                KeepManager manager = (KeepManager) ServiceLocator.getInstance().get(KeepManager.class);
                manager.removeContents(Collections.singletonList(clientId));
                manager.notifyDataChanged();
            }
        }).execute();
    }
}
