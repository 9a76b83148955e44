package jp.quatenex.line.barato.activity.setting.fragment;

import android.widget.CompoundButton;

/** The timeline notification switch for the post switch, which also turns the timeline notices on or off: sends its bit (1) to the server. */
final class PostNotificationCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingsTimelineNotificationFragment fragment;

    PostNotificationCheckedListener(SettingsTimelineNotificationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked)
    {
        SettingsTimelineNotificationFragment.updateNotificationSetting(fragment, button, 1, checked);
    }
}
