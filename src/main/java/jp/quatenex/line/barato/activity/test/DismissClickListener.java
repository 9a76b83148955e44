/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the stored activity is
 * never read.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.DialogInterface;

final class DismissClickListener
    implements android.content.DialogInterface.OnClickListener
{
    final TestMenuActivity activity;

    DismissClickListener(TestMenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
