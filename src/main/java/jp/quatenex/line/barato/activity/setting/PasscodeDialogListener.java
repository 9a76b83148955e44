package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

/**
 * The answer to "set a passcode?": yes opens the passcode registration; anything else puts the
 * row back to the stored state.
 */
final class PasscodeDialogListener implements DialogInterface.OnClickListener
{
    final SettingsProfileActivity activity;

    PasscodeDialogListener(SettingsProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (which == DialogInterface.BUTTON_POSITIVE)
            activity.startPasscodeScreen(10, SettingsProfileActivity.REQUEST_PASSCODE_SET);
        else
            activity.refreshPasscodeButton();
    }
}
