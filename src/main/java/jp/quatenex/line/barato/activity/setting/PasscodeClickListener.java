package jp.quatenex.line.barato.activity.setting;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.passlock.RegistPassActivity;

/**
 * The passcode row of the profile settings: with a passcode set it asks for the code and removes
 * it, otherwise it registers a new one. The result comes back to the activity.
 */
final class PasscodeClickListener implements View.OnClickListener
{
    final SettingsProfileActivity activity;

    PasscodeClickListener(SettingsProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        boolean enabled = PassLockManager.getInstance().isEnabled();
        activity.startPasscodeScreen(enabled ? 18 : 10, enabled ? SettingsProfileActivity.REQUEST_PASSCODE_REMOVE
                : SettingsProfileActivity.REQUEST_PASSCODE_SET);
    }
}
