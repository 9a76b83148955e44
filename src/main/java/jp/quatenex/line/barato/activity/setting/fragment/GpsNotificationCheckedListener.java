package jp.quatenex.line.barato.activity.setting.fragment;

import android.widget.CompoundButton;

/** The timeline notification switch for the location notice: sends its bit (8) to the server. */
final class GpsNotificationCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingsTimelineNotificationFragment fragment;

    GpsNotificationCheckedListener(SettingsTimelineNotificationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked)
    {
        SettingsTimelineNotificationFragment.updateNotificationSetting(fragment, button, 8, checked);
    }
}
