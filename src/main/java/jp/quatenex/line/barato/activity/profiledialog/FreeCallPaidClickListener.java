/*
 * Click handler that starts a call to the contact with the last flag of buildCallIntent set. If a
 * call is already in progress, it shows an alert with a single closing button instead.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.freecall.FreeCallActivity;

import unnamed.AlertDialogBuilder;
import unnamed.Buddy;
import unnamed.CallState;

final class FreeCallPaidClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final Buddy contact;

    FreeCallPaidClickListener(ProfileDialog dialog, Buddy contact)
    {
        this.dialog = dialog;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view)
    {
        // Same guard as FreeCallClickListener. The only difference is that
        // FreeCallActivity.buildCallIntent gets true instead of false as its last argument.
        if (CallState.isInCall())
        {
            (new AlertDialogBuilder(dialog.context)).setMessage(dialog.context.getString(2131168096)).setPositiveButton(dialog.context.getString(2131166292), new FreeCallPaidDismissListener(this)).show();
        } else
        {
            // The profile dialog is dismissed only on this branch, after the call screen is
            // started; the in-call alert leaves it open.
            dialog.context.startActivity(FreeCallActivity.buildCallIntent(dialog.context, contact.getProfileId(), true));
            dialog.dismiss();
            return;
        }
    }
}
