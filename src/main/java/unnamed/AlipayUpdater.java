package unnamed;

import android.content.Context;

/**
 * Updates the Alipay payment plug-in and tells its listener how that goes; UpdateHandler turns
 * the updater's messages into the listener calls.
 */
final class AlipayUpdater {

    interface Listener {
        void onUpdateDownloaded(String apkPath);

        void onUpdateFinished();

        void onUpdateStatus(int status);
    }

    final Context context;
    final Listener listener;

    AlipayUpdater(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }
}
