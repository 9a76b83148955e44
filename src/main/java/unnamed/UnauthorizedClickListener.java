/*
 * Handles a tap on the unauthorized apps row while it is in retry mode by reloading with error
 * dialogs turned on.
 */
package unnamed;

import android.view.View;

final class UnauthorizedClickListener implements View.OnClickListener
{
    final NotificationSettingsFragment fragment;

    UnauthorizedClickListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onClick(View view)
    {
        // true makes a failed reload show an error dialog, unlike the quiet retry from
        // refreshSettings.
        fragment.reloadUnauthorizedApps(true);
    }
}
