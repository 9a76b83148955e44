package jp.quatenex.line.barato.activity.setting.fragment;

import android.widget.CompoundButton;

/** The timeline notification switch for comments on the user's posts: sends its bit (2) to the server. */
final class CommentNotificationCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final SettingsTimelineNotificationFragment fragment;

    CommentNotificationCheckedListener(SettingsTimelineNotificationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked)
    {
        SettingsTimelineNotificationFragment.updateNotificationSetting(fragment, button, 2, checked);
    }
}
