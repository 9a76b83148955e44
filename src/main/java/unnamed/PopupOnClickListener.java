/*
 * Opens the popup type dialog for the screen-on case by passing true to showPopupDialog, when the
 * screen-on popup row is tapped.
 */
package unnamed;

import android.view.View;

final class PopupOnClickListener implements View.OnClickListener
{
    final NotificationSettingsFragment fragment;

    PopupOnClickListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.showPopupDialog(true);
    }
}
