/*
 * Saves the vibrate switch's state straight into notification settings when toggled, with no
 * request, progress indicator or revert.
 */
package unnamed;

import android.widget.CompoundButton;

final class VibrateCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final NotificationSettingsFragment fragment;

    VibrateCheckedListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        NotificationSettings.getInstance();
        // The flag goes under NOTI_VIBRATE; refreshSettings reads isVibrate back into the switch
        // on each resume while notifications are on.
        NotificationSettings.putSetting(jp.quatenex.line.barato.model.PreferenceKey.NOTI_VIBRATE, flag);
    }
}
