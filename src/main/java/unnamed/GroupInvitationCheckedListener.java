/*
 * Saves the group invitation switch's new state straight into notification settings each time it
 * is toggled, with no request, progress indicator or revert step.
 */
package unnamed;

import android.widget.CompoundButton;

final class GroupInvitationCheckedListener implements
        CompoundButton.OnCheckedChangeListener
{
    final NotificationSettingsFragment fragment;

    GroupInvitationCheckedListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        // The checked flag is stored as is under NOTI_GROUP_INVITATION; the fragment creates this
        // row with setChecked(isGroupInvitation()) on creation.
        NotificationSettings.getInstance().putSetting(jp.quatenex.line.barato.model.PreferenceKey.NOTI_GROUP_INVITATION, flag);
    }
}
