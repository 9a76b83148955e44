/*
 * Success alert button handler. It closes the dialog, swallowing any exception from dismiss, and
 * then always turns redeeming back on, so a failed dismiss cannot leave redeem disabled.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

final class RedeemSuccessDismissListener implements DialogInterface.OnClickListener
{
    RedeemSuccessDismissListener(final RedeemResultCallback owner)
    {
        this.owner = owner;
    }

    private final RedeemResultCallback owner;

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        try
        {
            dialog.dismiss();
        }
        catch (Exception e)
        {
            // ignore
        }

        this.owner.owner.redeemEnabled = true;
    }

}
