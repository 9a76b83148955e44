/*
 * Handles the mute dialog shown while no mute is set: the picked index becomes an absolute end
 * time stored under NOTI_MUTED_UNTIL, and the fragment's mute label is refreshed.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Date;

import jp.quatenex.line.barato.model.PreferenceKey;

class MuteDialogListener implements DialogInterface.OnClickListener
{
    final NotificationSettingsFragment fragment;

    MuteDialogListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Indices follow getMuteOptions: 0 runs enableMuteOneHour and 1 runs muteUntilMorning; any
        // other index returns before the label refresh.
        switch (which)
        {
            default:
                return;
            case 0:
                enableMuteOneHour();
                break;
            case 1:
                muteUntilMorning();
                break;
        }

        NotificationSettings.getInstance();
        fragment.refreshMuteLabel();
    }

    protected static void enableMuteOneHour()
    {
        long cTime = System.currentTimeMillis();
        // The end time is now plus 3,600,000 ms as epoch milliseconds, so a tap at 10:15 stores
        // 11:15 of the same day.
        long millis = cTime + 60L * 60L * 1000L;

        NotificationSettings.getInstance();
        NotificationSettings.putSetting(PreferenceKey.NOTI_MUTED_UNTIL, millis);
    }

    // Mutes until 8:00, today if it is earlier than that, otherwise tomorrow
    protected static void muteUntilMorning()
    {
        Date currentTime = new Date();
        if (currentTime.getHours() >= 8)
        {
            // Adding 24 hours before the clock fields are reset moves the date to tomorrow: at
            // 21:30 the result is 8:00 the next day, while at 6:10 it is 8:00 today.
            currentTime.setTime(currentTime.getTime() + 24 * 60 * 60 * 1000);
        }
        currentTime.setHours(8);
        currentTime.setMinutes(0);
        currentTime.setSeconds(0);

        NotificationSettings.getInstance().putSetting(PreferenceKey.NOTI_MUTED_UNTIL, currentTime.getTime());
    }
}
