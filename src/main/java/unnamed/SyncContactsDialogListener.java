package unnamed;

import android.content.DialogInterface;

/**
 * The user agreed to contact sync: the contacts are synchronised.
 */
final class SyncContactsDialogListener implements DialogInterface.OnClickListener
{

    final FriendsSettingsFragment fragment;

    SyncContactsDialogListener(FriendsSettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.syncContacts();
    }
}
