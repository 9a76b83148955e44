/*
 * Handles cancelling the WiFi checker dialog, such as by the back key, by clearing the checker's
 * pending state and finishing the host activity, as the other dialog outcomes do.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.DialogInterface;

import unnamed.WifiChecker;

final class WifiPromptCancelListener implements DialogInterface.OnCancelListener {

    final WifiChecker checker;
    final WifiNetworkCheckerActivity activity;

    WifiPromptCancelListener(WifiNetworkCheckerActivity activity, WifiChecker checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        checker.clearPending();
        activity.finish();
    }

}
