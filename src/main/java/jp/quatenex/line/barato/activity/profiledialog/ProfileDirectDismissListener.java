/*
 * When the profile dialog is dismissed, it clears the activity's profileDialog reference and then
 * finishes ProfileDirectActivity.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.DialogInterface;

final class ProfileDirectDismissListener implements DialogInterface.OnDismissListener
{
    final ProfileDirectActivity activity;

    ProfileDirectDismissListener(ProfileDirectActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        this.activity.profileDialog = null;
        this.activity.finish();
    }
}
