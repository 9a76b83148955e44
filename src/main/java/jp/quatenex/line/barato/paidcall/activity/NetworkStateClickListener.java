/*
 * Handles a click on the settings screen by calling VoipManager.tryStartCall with the activity,
 * its changed-network-state message and false as the last argument.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

import unnamed.StringResourceIds;
import unnamed.VoipManager;

final class NetworkStateClickListener
    implements android.view.View.OnClickListener
{
    final PaidCallSettingActivity activity;

    NetworkStateClickListener(PaidCallSettingActivity paidcallsettingactivity)
    {
        activity = paidcallsettingactivity;
    }

    @Override
    public final void onClick(View view)
    {
        VoipManager.tryStartCall(activity, activity.getString(StringResourceIds.call_cli_msg_changed_network_state), false);
    }
}
