/*
 * Receiver for the low-storage broadcast registered by LowStorageNotifier.register. When
 * shouldShowWarning holds, it builds a cancelable warning dialog on the registered activity, with
 * the OK and dismiss listeners attached, and shows it.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.R;

import unnamed.AlertDialogBuilder;

final class LowStorageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (LowStorageNotifier.shouldShowWarning()) {
            try {
                AlertDialogBuilder builder = new AlertDialogBuilder(LowStorageNotifier.activity);
                builder.setCancelable(true);
                builder.setTitle(R.string.space_alert_title);
                builder.setMessage(R.string.space_alert_message);
                builder.setPositiveButton(R.string.common_ok, new LowStorageDialogOkListener());
                builder.setOnDismissListener(new LowStorageDismissListener());
                // dialogShowing is set before show, so a broadcast or scheduleCleanup arriving
                // meanwhile already treats a dialog as visible; the dismiss listener clears the
                // flag later.
                synchronized (LowStorageNotifier.class) {
                    LowStorageNotifier.dialogShowing = true;
                }
                builder.show();
            } catch (Exception e) {
                // If building or showing fails, the flag is reset so that further warnings are not
                // blocked until unregister.
                synchronized (LowStorageNotifier.class) {
                    LowStorageNotifier.dialogShowing = false;
                }
            }
        }
    }

}
