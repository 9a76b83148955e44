package unnamed;

import android.content.DialogInterface;

/**
 * The user agreed to search by phone number: it is turned on.
 */
final class SearchByPhoneDialogListener implements DialogInterface.OnClickListener
{

    final FriendsSettingsFragment fragment;

    SearchByPhoneDialogListener(FriendsSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.setSearchByPhone(true);
    }
}
