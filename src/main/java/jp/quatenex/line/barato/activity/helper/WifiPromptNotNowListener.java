/*
 * OK button of the WiFi checker dialog. It leaves the network untouched, and only clears the
 * checker's pending state, dismisses the dialog and finishes the activity.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.DialogInterface;

import unnamed.WifiChecker;

final class WifiPromptNotNowListener implements DialogInterface.OnClickListener {

    final WifiChecker checker;
    final WifiNetworkCheckerActivity activity;

    WifiPromptNotNowListener(WifiNetworkCheckerActivity activity, WifiChecker checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        checker.clearPending();
        dialog.dismiss();
        activity.finish();
    }

}
