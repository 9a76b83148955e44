/*
 * Handles toggling the unauthorized apps switch: it shows progress, writes the new state into the
 * loaded setting object, and sends that object to the server, leaving the switch on its old state
 * until SettingUpdateCallback reports back. With no loaded setting, it shows an error dialog and
 * flips the switch back.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class UnauthorizedCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final NotificationSettingsFragment fragment;
    final UnauthorizedApp setting;

    UnauthorizedCheckedListener(NotificationSettingsFragment notificationsettingsfragment, UnauthorizedApp unauthorizedapp)
    {
        fragment = notificationsettingsfragment;
        setting = unauthorizedapp;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {

        // Without a loaded setting nothing can be sent, so the toggle is undone on the button that
        // raised the event.
        if (setting == null)
        {
            ErrorDialogs.showErrorDialog((Context)fragment.getActivity(), (Throwable) null, (DialogInterface.OnClickListener) null);
            compoundbutton.setChecked(flag ? false : true);
            return;
        }

        boolean flag1;
        final SettingUpdateCallback callback;

        // flag1 is simply the opposite of flag, the state before the tap.
        if (flag)
        {
            flag1 = false;
        }
        else
        {
            flag1 = true;
        }

        // Keep the previous state until the server confirms the change
        fragment.unauthorizedAppsButton.setChecked(flag1);

        fragment.activity.helper.showProgress();

        // The object is changed and marked modified before sending; it stays changed even if the
        // request fails, and only the switch is left on the old state.
        setting.enabled = flag;
        setting.markModified();

        callback = new SettingUpdateCallback(this, flag);
        // The callback carries the requested state so the success runnable can set the switch to
        // it.
        ConnectionManager.getChannelConnection().sendRequestAsync(setting, callback);
    }
}
