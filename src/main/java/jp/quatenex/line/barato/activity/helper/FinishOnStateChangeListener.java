/*
 * Connection-state listener that finishes WifiNetworkCheckerActivity on any change, whatever the
 * states. Posting through runOnUiThread makes finish run on the UI thread whichever thread
 * delivers the callback.
 */
package jp.quatenex.line.barato.activity.helper;

import unnamed.ConnectionState;
import unnamed.ConnectionStateListener2;

final class FinishOnStateChangeListener implements ConnectionStateListener2 {

    final WifiNetworkCheckerActivity activity;

    FinishOnStateChangeListener(WifiNetworkCheckerActivity target) {
        activity = target;
    }

    @Override
    public final void onStateChanged(ConnectionState newState, ConnectionState oldState) {
        activity.runOnUiThread(new FinishActivityTask(this));
    }
}
