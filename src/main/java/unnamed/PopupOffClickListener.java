/*
 * Opens the popup type dialog for the screen-off case by passing false to showPopupDialog, when
 * the screen-off popup row is tapped.
 */
package unnamed;

import android.view.View;

final class PopupOffClickListener implements View.OnClickListener
{
    final NotificationSettingsFragment fragment;

    PopupOffClickListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.showPopupDialog(false);
    }
}
