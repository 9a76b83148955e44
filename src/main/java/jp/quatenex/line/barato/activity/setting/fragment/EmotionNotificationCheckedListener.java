package jp.quatenex.line.barato.activity.setting.fragment;

import android.widget.CompoundButton;

/** The timeline notification switch for reactions to the user's posts: sends its bit (4) to the server. */
final class EmotionNotificationCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingsTimelineNotificationFragment fragment;

    EmotionNotificationCheckedListener(SettingsTimelineNotificationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked)
    {
        SettingsTimelineNotificationFragment.updateNotificationSetting(fragment, button, 4, checked);
    }
}
