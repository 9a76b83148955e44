package com.linecorp.linekeep.ui.main;

import com.linecorp.linekeep.dto.KeepContentDTO;

import java.util.List;

/**
 * Fills the lists from the Keep database off the main thread, so the screen shows what is kept
 * here while the server's changes are still loading.
 */
final class InitialSyncRunnable implements Runnable {

    final KeepMainActivity activity;

    InitialSyncRunnable(KeepMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final List<KeepContentDTO> contents = activity.keepManager.getDatabase().getContents();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    activity.listController.setContents(contents);
                    activity.listController.notifyDataChanged();
                    activity.updateSelectButton();
                }
            }
        });
    }
}
