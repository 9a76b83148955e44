/*
 * Closes only the alert whose button was pressed, leaving the profile dialog behind it open.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.DialogInterface;

final class DismissClickListener
    implements DialogInterface.OnClickListener
{
    final PaidCallClickListener parent;

    DismissClickListener(PaidCallClickListener paid)
    {
        parent = paid;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
