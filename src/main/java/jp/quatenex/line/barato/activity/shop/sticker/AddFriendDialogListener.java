/*
 * Reacts to the outcome of the friend dialog opened by AddFriendClickListener, and reaches the
 * detail activity through that listener.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogListener;

final class AddFriendDialogListener extends ProfileDialogListener
{
    final AddFriendClickListener parent;

    AddFriendDialogListener(AddFriendClickListener addfriendclicklistener)
    {
        parent = addfriendclicklistener;
    }

    @Override
    protected final void onFriendAdded(ProfileDialog dialog, String s)
    {
        dialog.dismiss();
        parent.activity.refreshFriendButton();
    }

    @Override
    protected final void onFriendRequested(ProfileDialog dialog, String s)
    {
        // A sent request is handled the same as an added friend: the dialog is dismissed and the
        // button refreshed.
        onFriendAdded(dialog, s);
    }

}
