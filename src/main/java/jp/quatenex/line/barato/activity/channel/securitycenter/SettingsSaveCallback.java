/*
 * Receives the settings saved after the app2app browser returns. It either opens the main screen
 * and closes the security center, or shows the reload view.
 */
package jp.quatenex.line.barato.activity.channel.securitycenter;

import jp.quatenex.line.barato.activity.main.MainActivity;

import unnamed.EnforcementStatus;
import unnamed.SettingsResultCallback;
import unnamed.Settings2;

final class SettingsSaveCallback implements SettingsResultCallback
{
    final ChannelSecurityCenterActivity activity;

    SettingsSaveCallback(final ChannelSecurityCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResult(final Settings2 settings)
    {
        if (settings != null)
        {
            final EnforcementStatus type = settings.securityCenterSettingsType;
            // Only a known status other than NEED_ENFORCED_INPUT counts as done. Null settings, a
            // null status or NEED_ENFORCED_INPUT leave the screen open with the reload view.
            if (type != null && type != EnforcementStatus.NEED_ENFORCED_INPUT)
            {
                activity.startActivity(MainActivity.createIntent(activity));
                activity.finish();
                return;
            }
        }

        activity.handler.sendEmptyMessage(ChannelSecurityCenterActivity.HANDLE_MSG_FAILURE);
    }
}
