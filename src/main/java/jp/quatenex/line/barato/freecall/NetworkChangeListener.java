package jp.quatenex.line.barato.freecall;

import unnamed.FreeCallController;
import unnamed.NetworkListener2;
import unnamed.StringResourceIds;

/**
 * Tells the user of the call screen when the network is lost, and takes the notice away when it
 * is back. Called from the connectivity broadcast, on the main thread.
 */
final class NetworkChangeListener implements NetworkListener2 {
    final FreeCallActivity activity;

    NetworkChangeListener(FreeCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnected() {
        FreeCallController.getInstance().dismissDialog2();
    }

    @Override
    public final void onDisconnected() {
        FreeCallController.getInstance().showAlert(activity, StringResourceIds.call_ampkit_voip_msg_network_error);
    }
}
