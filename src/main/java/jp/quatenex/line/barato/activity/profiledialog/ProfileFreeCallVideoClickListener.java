/*
 * Video counterpart of the call click handler: it starts FreeCallActivity for the contact's mid
 * with true as the last argument, or, while a call is in progress, shows an alert handled by
 * ProfileFreeCallVideoAlertListener instead.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.freecall.FreeCallActivity;

import unnamed.AlertDialogBuilder;
import unnamed.ChatInfo;
import unnamed.VoipInfo;

final class ProfileFreeCallVideoClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final ChatInfo contact;

    ProfileFreeCallVideoClickListener(ProfileDialog paramProfileDialog, ChatInfo paramChatInfo)
    {
        dialog = paramProfileDialog;
        contact = paramChatInfo;
    }

    public final void onClick(View paramView)
    {
        if (VoipInfo.isOnCalling()) {
            new AlertDialogBuilder(dialog.activity).setMessage(dialog.activity.getString(2131168096)).setPositiveButton(dialog.activity.getString(2131166292), new ProfileFreeCallVideoAlertListener(this)).show();
            return;
        }
        dialog.activity.startActivity(FreeCallActivity.buildCallIntent(dialog.activity, contact.getMid(), true));
        // Dismissal follows the start, so the profile dialog closes only on the path that launched
        // a call; the alert path leaves it open.
        dialog.dismiss();
    }
}
