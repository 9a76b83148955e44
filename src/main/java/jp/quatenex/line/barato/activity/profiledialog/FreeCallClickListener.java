/*
 * Click handler that starts a call to the contact through FreeCallActivity. While another call is
 * in progress, it shows an alert instead, whose single button only closes that alert.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.view.View;

import jp.quatenex.line.barato.freecall.FreeCallActivity;

import unnamed.AlertDialogBuilder;
import unnamed.Buddy;
import unnamed.CallState;

final class FreeCallClickListener implements View.OnClickListener
{
    final ProfileDialog dialog;
    final Buddy contact;

    FreeCallClickListener(ProfileDialog dialog, Buddy contact)
    {
        this.dialog = dialog;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view)
    {
        // During an ongoing call no new call is started, and the profile dialog stays open.
        if (CallState.isInCall())
        {
            (new AlertDialogBuilder(dialog.context)).setMessage(dialog.context.getString(2131168096)).setPositiveButton(dialog.context.getString(2131166292), new FreeCallDismissListener(this)).show();
        } else
        {
            // The last argument to buildCallIntent is false here, whereas
            // FreeCallPaidClickListener passes true.
            dialog.context.startActivity(FreeCallActivity.buildCallIntent(dialog.context, contact.getProfileId(), false));
            dialog.dismiss();
            return;
        }
    }
}
