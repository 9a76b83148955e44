/*
 * Click handler on the profile dialog that starts a confirm step: while VoipInfo reports a call in
 * progress it shows an alert routed to ProfileConfirmCallAlertListener, otherwise a confirm dialog
 * routed to ProfileConfirmDialogListener.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.AlertDialogBuilder;
import unnamed.VoipInfo;

final class ProfileConfirmClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final String userMid;
    final String userName;

    ProfileConfirmClickListener(ProfileDialog paramProfileDialog, String paramString1, String paramString2)
    {
        dialog = paramProfileDialog;
        userMid = paramString1;
        userName = paramString2;
    }

    public final void onClick(View paramView)
    {
        // The early return stops the confirm dialog from opening on top of the call alert; both
        // listeners get this instance to reach dialog, userMid and userName.
        if (VoipInfo.isOnCalling()) {
            new AlertDialogBuilder(dialog.activity).setMessage(dialog.activity.getString(2131168096)).setPositiveButton(dialog.activity.getString(2131166292), new ProfileConfirmCallAlertListener(this)).show();
            return;
        }
        DialogUtil.showConfirmDialog(dialog.activity, dialog.activity.getString(2131166641), dialog.activity.getString(2131166296), new ProfileConfirmDialogListener(this));
    }
}
