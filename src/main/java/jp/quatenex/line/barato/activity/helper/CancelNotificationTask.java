/*
 * Runnable that WifiConnectionStateListener posts to the main looper. It cancels the WiFi checker
 * notification when the previous connection state was Connected, and swallows any exception.
 */
package jp.quatenex.line.barato.activity.helper;

import unnamed.ConnectionState;

final class CancelNotificationTask implements Runnable {

    final WifiConnectionStateListener listener;
    final ConnectionState currentState;
    final ConnectionState previousState;

    CancelNotificationTask(WifiConnectionStateListener target, ConnectionState currentState, ConnectionState previousState) {
        this.listener = target;
        this.currentState = currentState;
        this.previousState = previousState;
    }

    @Override
    public final void run() {
        try {
            // Any other previous state leaves the notification in place.
            if (previousState == ConnectionState.Connected) {
                WifiNetworkNotifier.cancelNotification(listener.context);
            }
        } catch (Exception e) { }
    }
}
