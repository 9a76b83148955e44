/*
 * Click handler that starts a call to the contact's mid from the profile dialog; if a call is
 * already in progress it shows an alert handled by ProfileFreeCallAlertListener and starts
 * nothing.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.freecall.FreeCallActivity;

import unnamed.AlertDialogBuilder;
import unnamed.ChatInfo;
import unnamed.VoipInfo;

final class ProfileFreeCallClickListener
    implements View.OnClickListener
{
    final ProfileDialog dialog;
    final ChatInfo contact;

    ProfileFreeCallClickListener(ProfileDialog paramProfileDialog, ChatInfo paramChatInfo)
    {
        dialog = paramProfileDialog;
        contact = paramChatInfo;
    }

    public final void onClick(View paramView)
    {
        if (VoipInfo.isOnCalling()) {
            new AlertDialogBuilder(dialog.activity).setMessage(dialog.activity.getString(2131168096)).setPositiveButton(dialog.activity.getString(2131166292), new ProfileFreeCallAlertListener(this)).show();
            return;
        }
        // Passes false as the last argument, where the video listener passes true; the dialog is
        // dismissed only after the call activity has been started.
        dialog.activity.startActivity(FreeCallActivity.buildCallIntent(dialog.activity, contact.getMid(), false));
        dialog.dismiss();
    }
}
