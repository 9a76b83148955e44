/*
 * Closes a profile dialog opened from AddfriendActivity and asks MainActivity to update its
 * add-friend badge. User actions and group actions take the same two steps, and neither uses the
 * mid.
 */
package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

final class AddfriendDialogCallback extends ProfileDialogCallback
{
    final AddfriendActivity activity;
    
    AddfriendDialogCallback(AddfriendActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    protected final void onUserAction(ProfileDialog dialog, String mid)
    {
        dialog.dismiss();
        MainActivity.updateAddFriendBadge();
    }
    
    @Override
    protected final void onGroupAction(ProfileDialog dialog, String mid)
    {
        dialog.dismiss();
        MainActivity.updateAddFriendBadge();
    }
}
