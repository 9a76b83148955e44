/*
 * Receives user actions from the profile dialog opened on the found user's thumbnail. It shows the
 * non-self result for the dialog's detailMid, reaching the activity through the listener's task.
 */
package jp.quatenex.line.barato.activity.qrcode;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

final class FriendProfileCallback extends jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback
{
    final ProfileDialogClickListener parent;
    
    FriendProfileCallback(final ProfileDialogClickListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    protected final void onUserAction(final ProfileDialog dialog, final String detailMid)
    {
        parent.task.activity.showResult(false, detailMid);
    }
}
