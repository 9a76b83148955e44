/*
 * Handles the two action items of the WiFi checker dialog. Item 0 disables the currently connected
 * network through WifiManager and logs a disable event. Item 1 turns WiFi off and logs a turn-off
 * event. Both then clear the checker's pending state, dismiss the dialog and finish the activity;
 * any other index does nothing.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import jp.quatenex.line.barato.ApplicationHolder;

import unnamed.AnalyticsLogger;
import unnamed.EventCode;
import unnamed.WifiChecker;

final class WifiActionClickListener implements DialogInterface.OnClickListener {

    final WifiNetworkCheckerActivity activity;
    final WifiChecker checker;

    WifiActionClickListener(WifiNetworkCheckerActivity activity, WifiChecker checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The indexes follow the actions array built in showWifiDialog: disable the network first,
        // turn off WiFi second.
        switch (which) {
        default:
            break;
        case 0:
            // disable current network
            WifiManager wifi = (WifiManager) ApplicationHolder.getContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                // Without connection info there is no network id to disable, so nothing is logged,
                // but the dialog still closes and the activity finishes.
                if (info != null) {
                    wifi.disableNetwork(info.getNetworkId());
                    AnalyticsLogger.newEvent(EventCode.Net_Scan_Disable_Zombie_Wifi.getCode()).send();
                }
            }
            checker.clearPending();
            dialog.dismiss();
            activity.finish();
            break;
        case 1:
            // turn off WiFi
            WifiManager wm = (WifiManager) ApplicationHolder.getContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                wm.setWifiEnabled(false);
                AnalyticsLogger.newEvent(EventCode.Net_Scan_Turn_Off_Zombie_Wifi.getCode()).send();
            }
            checker.clearPending();
            dialog.dismiss();
            activity.finish();
        }
    }

}
