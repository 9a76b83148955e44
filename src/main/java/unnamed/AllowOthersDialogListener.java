package unnamed;

import android.content.DialogInterface;

/**
 * The user agreed to letting others add me by my phone number: it is turned on.
 */
final class AllowOthersDialogListener implements DialogInterface.OnClickListener
{

    final FriendsSettingsFragment fragment;

    AllowOthersDialogListener(FriendsSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.setSearchByPhone(true);
    }
}
