/*
 * Handles a tap on the mute row: it reports an analytics event, then opens a list dialog whose
 * entries depend on whether a mute end time is stored.
 */
package unnamed;

import android.view.View;

final class MuteClickListener implements View.OnClickListener
{
    final NotificationSettingsFragment fragment;

    MuteClickListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Click on Mute in Notification Settings
        EventReporter.newBuilder(AnalyticsEvent.SETTINGS_CLICK_MUTE_IN_NOTIFICATION_SETTINGS)
            .send();

        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.activity);
        NotificationSettings settings = NotificationSettings.getInstance();
        long muteEndTime = settings.getMutedUntil();
        // A positive end time means a mute is set, so a leading cancel entry is added and
        // MuteDialogExtendedListener reads indices shifted by one; 0 or less shows only the two
        // mute choices.
        if (muteEndTime > 0)
        {
            builder.setItems(fragment.getMuteOptionsWithCancel(fragment.activity), new MuteDialogExtendedListener(
                    fragment));
        }
        else
        {
            builder.setItems(fragment.getMuteOptions(fragment.activity), new MuteDialogListener(fragment));
        }
        builder.show();
    }
}
