package com.linecorp.linepay.activity.password;

import android.content.DialogInterface;

/**
 * The user confirmed the transfer's text: the transaction is sent.
 */
final class TransferConfirmListener implements DialogInterface.OnClickListener
{
    private final OTPActivity activity;

    TransferConfirmListener(OTPActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.confirmTransaction();
    }
}
