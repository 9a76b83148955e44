/*
 * Background cleanup started by LowStorageNotifier.scheduleCleanup. If a warning is currently due,
 * it asks StorageDirs2 to free and trim cache space. If that throws, it re-arms the notifier and
 * broadcasts the low-storage intent so that LowStorageReceiver can show the warning dialog.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.Intent;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.BroadcastHelper;
import unnamed.StorageDirs2;

final class LowStorageCleanupTask implements Runnable {

    @Override
    public final void run() {
        boolean performBroadcast = false;
        try {
            if (LowStorageNotifier.shouldShowWarning()) {
                StorageDirs2.ensureFreeSpace(5242880L);
                StorageDirs2.trimCache(5242880L);
            }
        } catch (Exception e) {
            /* Cleanup task failed, so warn the user */
            performBroadcast = true;
        }

        if (performBroadcast) {
            LowStorageNotifier.arm();
            Intent intent = new Intent(LowStorageNotifier.LINE_LOW_STORAGE_INTENT);
            BroadcastHelper.sendBroadcast(ApplicationHolder.getApplication(), intent);
        }
        // Clearing cleanupTask under the notifier's lock lets scheduleCleanup queue a new task;
        // this runs after both the success and the failure path.
        synchronized (LowStorageNotifier.class) {
            LowStorageNotifier.cleanupTask = null;
        }
    }

}
