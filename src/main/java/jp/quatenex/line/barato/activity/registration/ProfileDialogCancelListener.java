/*
 * When the profile loading dialog is cancelled, clears the activity's loading flag and dismisses
 * the dialog.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

final class ProfileDialogCancelListener
    implements android.content.DialogInterface.OnCancelListener
{

    ProfileDialogCancelListener(InputProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface)
    {
        // Clearing the flag first makes late fetch and image-download results ignore their data,
        // since both of them check isLoadingProfile before applying anything.
        activity.isLoadingProfile = false;
        activity.loadingDialog.dismiss();
    }

    final InputProfileActivity activity;
}
