/*
 * Positive-button handler of the in-call alert from FreeCallClickListener. It only dismisses that
 * alert and never reads the stored click listener.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.DialogInterface;

final class FreeCallDismissListener implements DialogInterface.OnClickListener
{
    final FreeCallClickListener clickListener;

    FreeCallDismissListener(FreeCallClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i)
    {
        dialog.dismiss();
    }
}
