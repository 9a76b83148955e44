/*
 * Cancel listener that finishes the given activity whenever its dialog is cancelled, without
 * dismissing the dialog itself.
 */
package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnCancel
    implements DialogInterface.OnCancelListener
{
    private final Activity activity;

    public FinishOnCancel(Activity activity)
    {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog)
    {
        this.activity.finish();
    }
}
