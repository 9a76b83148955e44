/*
 * Runnable that WifiStateListener posts to the main looper. It shows the WiFi checker notification
 * using the listener's context and the captive-portal flag it was built with.
 */
package jp.quatenex.line.barato.activity.helper;

final class ShowWifiNotificationTask implements Runnable {

    final WifiStateListener listener;
    final boolean portal;

    ShowWifiNotificationTask(WifiStateListener target, boolean isCaptivePortal) {
        this.listener = target;
        this.portal = isCaptivePortal;
    }

    @Override
    public final void run() {
        WifiNetworkNotifier.showNotification(listener.context, portal);
    }

}
