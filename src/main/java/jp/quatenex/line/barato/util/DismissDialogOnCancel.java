/*
 * On cancel, closes the dialog and drops the activity's managed dialog with this id.
 */
package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissDialogOnCancel
    implements DialogInterface.OnCancelListener
{
    private final Activity activity;
    private final int dialogId;

    public DismissDialogOnCancel(Activity activity, int dialogId)
    {
        this.activity = activity;
        this.dialogId = dialogId;
    }

    public final void onCancel(DialogInterface dialog)
    {
        dialog.dismiss();
        // removeDialog discards the managed instance, so the next showDialog with this id builds
        // it afresh instead of reusing the old one.
        this.activity.removeDialog(this.dialogId);
    }
}
