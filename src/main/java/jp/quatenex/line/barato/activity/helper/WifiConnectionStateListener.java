/*
 * Connection-monitor listener added by WifiNetworkNotifier.registerListeners. On each state change
 * it posts a CancelNotificationTask to the context's main looper, and that task decides from the
 * previous state whether to cancel.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.Context;
import android.os.Handler;

import unnamed.ConnectionState;
import unnamed.ConnectionStateListener2;

final class WifiConnectionStateListener implements ConnectionStateListener2 {

    final Context context;

    WifiConnectionStateListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onStateChanged(ConnectionState changePreviousState, ConnectionState previousState) {
        // Call cancelNotification on the main thread.
        Handler handler = new Handler(context.getMainLooper());
        // A new Handler is built on every callback; the task carries both states.
        handler.post(new CancelNotificationTask(this, changePreviousState, previousState));
    }
}
