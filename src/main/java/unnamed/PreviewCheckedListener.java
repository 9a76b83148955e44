/*
 * Saves the preview switch's state through NotificationSettings.setShowDetail as soon as it is
 * toggled, with no request or revert.
 */
package unnamed;

import android.widget.CompoundButton;

final class PreviewCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final NotificationSettingsFragment fragment;

    PreviewCheckedListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        NotificationSettings notificationsettings = NotificationSettings.getInstance();
        // The fragment reads isShowDetail only when it builds the row, so this call is what keeps
        // the stored value in step.
        notificationsettings.setShowDetail(flag);
    }
}
