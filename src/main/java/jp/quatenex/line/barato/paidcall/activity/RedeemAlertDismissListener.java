/*
 * Alert button handler that turns redeeming back on for the activity behind its
 * RedeemClickListener owner, whichever button was pressed.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

final class RedeemAlertDismissListener implements DialogInterface.OnClickListener
{
    RedeemAlertDismissListener(final RedeemClickListener owner)
    {
        this.owner = owner;
    }

    private final RedeemClickListener owner;

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        this.owner.activity.redeemEnabled = true;
    }

}
