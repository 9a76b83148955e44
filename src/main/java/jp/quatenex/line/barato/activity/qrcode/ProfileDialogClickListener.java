/*
 * Thumbnail click handler that opens a friend profile dialog for url, which FindFriendTask fills
 * with the found mid. It wires the dialog's callback back to the result screen.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.view.View;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

final class ProfileDialogClickListener implements View.OnClickListener
{
    final FindFriendTask task;
    
    final String url;
    
    ProfileDialogClickListener(final FindFriendTask task, final String url)
    {
        this.task = task;
        this.url = url;
    }
    
    @Override
    public final void onClick(final View v)
    {
        // While a dialog is showing, taps open no second one, so repeated taps still leave only
        // one dialog.
        if (task.activity.profileDialog == null || !task.activity.profileDialog.isShowing())
        {
            task.activity.profileDialog = ProfileDialog.newFriendDialog(task.activity.context, url);
            task.activity.profileDialog.setCallback(new FriendProfileCallback(this));
            task.activity.profileDialog.show();
        }
    }
}
