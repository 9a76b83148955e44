/*
 * Handles the mute dialog shown while a mute is set, whose first entry cancels the mute and whose
 * other two reuse the parent's mute helpers.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.model.PreferenceKey;

final class MuteDialogExtendedListener extends MuteDialogListener
{
    final NotificationSettingsFragment fragment;
    MuteDialogExtendedListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        super(notificationsettingsfragment);
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Index 0 is the cancel entry from getMuteOptionsWithCancel, so 1 and 2 match the parent's
        // 0 and 1; any other index returns without refreshing the label.
        switch (which)
        {
            default:
                return;
            case 0:
                NotificationSettings.getInstance();
                // Storing 0 clears the mute; refreshMuteLabel then sees 0 and shows an empty
                // value.
                NotificationSettings.putSetting(PreferenceKey.NOTI_MUTED_UNTIL, 0L);
                break;
            case 1:
                enableMuteOneHour();
                break;
            case 2:
                muteUntilMorning();
                break;
        }

        NotificationSettings.getInstance();
        fragment.refreshMuteLabel();
    }
}
