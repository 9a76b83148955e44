/*
 * Positive-button handler of the in-call alert from FreeCallPaidClickListener. It dismisses just
 * that alert, leaving the profile dialog open, and never reads its stored listener.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.DialogInterface;

final class FreeCallPaidDismissListener implements DialogInterface.OnClickListener
{
    final FreeCallPaidClickListener clickListener;

    FreeCallPaidDismissListener(FreeCallPaidClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
    }
}
