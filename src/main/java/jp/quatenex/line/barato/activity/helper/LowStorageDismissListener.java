/*
 * Clears LowStorageNotifier.dialogShowing under the class lock whenever the low-storage dialog
 * goes away, which again allows warnings and cleanup scheduling.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.DialogInterface;

final class LowStorageDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        synchronized (LowStorageNotifier.class) {
            LowStorageNotifier.dialogShowing = false;
        }
    }

}
