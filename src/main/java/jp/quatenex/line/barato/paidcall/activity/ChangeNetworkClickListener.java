/*
 * On a tap in the settings screen, tries to start a call through VoipManager, passing the
 * changed-network message string and a false flag.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

import unnamed.VoipManager;
import unnamed.StringResourceIds;

final class ChangeNetworkClickListener implements View.OnClickListener {

    final PaidCallSettingActivity activity;

    ChangeNetworkClickListener(PaidCallSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VoipManager.tryStartCall(activity, activity.getString(StringResourceIds.call_cli_msg_changed_network_state), false);
    }

}
