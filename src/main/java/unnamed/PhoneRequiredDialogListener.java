package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.activity.setting.SettingsAccountActivity;

/**
 * Finding friends by phone needs a phone number: the positive button opens the account
 * settings, where the number is registered.
 */
final class PhoneRequiredDialogListener implements DialogInterface.OnClickListener
{

    final FriendsSettingsFragment fragment;

    PhoneRequiredDialogListener(FriendsSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.context.startActivity(new Intent(fragment.context, SettingsAccountActivity.class));
    }
}
