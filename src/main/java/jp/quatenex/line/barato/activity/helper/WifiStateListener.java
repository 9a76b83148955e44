/*
 * Status listener that WifiNetworkNotifier.registerListeners sets on the WiFi checker. A status
 * report posts a ShowWifiNotificationTask to the context's main looper, while a dismissal cancels
 * the notification directly using the application object.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.Context;
import android.os.Handler;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.WifiStatusListener;

final class WifiStateListener implements WifiStatusListener {

    final Context context;

    WifiStateListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onWifiStatus(boolean isCaptivePortal) {
        // Call showNotification on the main thread.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new ShowWifiNotificationTask(this, isCaptivePortal));
    }

    @Override
    public final void onDismissed() {
        // Unlike onWifiStatus, this cancel is not posted and runs on the calling thread.
        WifiNetworkNotifier.cancelNotification(ApplicationHolder.getApplication());
    }
}
