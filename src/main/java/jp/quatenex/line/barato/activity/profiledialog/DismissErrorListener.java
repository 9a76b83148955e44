/*
 * Button handler for an error alert that dismisses the profile dialog owned by the given load
 * callback.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.DialogInterface;

final class DismissErrorListener implements DialogInterface.OnClickListener
{
    final ProfileLoadCallback callback;

    DismissErrorListener(ProfileLoadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton)
    {
        ProfileDialog profileDialog = callback.dialog;
        // An IllegalArgumentException from dismiss, such as when the dialog is no longer attached
        // to a window, is swallowed so the click does not crash.
        try
        {
            profileDialog.dismiss();
        }
        catch (IllegalArgumentException e)
        {
            // ignored
        }
    }
}
