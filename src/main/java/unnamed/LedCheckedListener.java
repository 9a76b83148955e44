/*
 * Saves the LED switch's new state into notification settings as soon as it is toggled, without
 * any request, progress indicator or confirmation.
 */
package unnamed;

import android.widget.CompoundButton;

final class LedCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final NotificationSettingsFragment fragment;

    LedCheckedListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        NotificationSettings.getInstance();
        // The flag goes under NOTI_LED; putSetting is called on the class, so the preceding
        // getInstance result is not used.
        NotificationSettings.putSetting(jp.quatenex.line.barato.model.PreferenceKey.NOTI_LED, flag);
    }
}
