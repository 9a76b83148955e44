/*
 * Click listener that finishes the given activity for any button, whatever the which value,
 * without dismissing the dialog.
 */
package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnClick
    implements DialogInterface.OnClickListener
{
    private final Activity activity;

    public FinishOnClick(Activity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        this.activity.finish();
    }
}
