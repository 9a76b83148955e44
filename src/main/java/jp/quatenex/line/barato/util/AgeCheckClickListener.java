/*
 * Dialog button handler that opens the age-check screen for a result and then closes the dialog.
 */
package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.registration.CheckUserAgeActivity;

final class AgeCheckClickListener
    implements DialogInterface.OnClickListener
{
    final Activity activity;
    final int requestCode;

    AgeCheckClickListener(Activity activity, int requestCode)
    {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // The request code comes back in the activity's onActivityResult, so the caller can tell
        // this age-check result apart from others.
        this.activity.startActivityForResult(CheckUserAgeActivity.createSettingIntent(this.activity), this.requestCode);
        dialog.dismiss();
    }
}
