package com.linecorp.linepay.activity.password;

import unnamed.TransferConfirmHelper;

/**
 * Sends the transaction's confirmation, with the code entered where the transaction needs one,
 * then finishes the transaction or shows why it failed.
 */
final class ConfirmTransactionTask implements Runnable
{
    private final OTPActivity activity;
    private final TransferConfirmHelper helper;
    private final boolean needsPassword;

    ConfirmTransactionTask(OTPActivity activity, TransferConfirmHelper helper, boolean needsPassword)
    {
        this.activity = activity;
        this.helper = helper;
        this.needsPassword = needsPassword;
    }

    @Override
    public void run()
    {
        Exception error = null;
        try
        {
            helper.confirm(activity.transactionInfo,
                    needsPassword ? activity.otpInput.getText().toString() : null);
        }
        catch (Exception e)
        {
            error = e;
        }
        final Exception failure = error;
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                activity.cancelTimeout();
                activity.dismissDialog();
                if (failure != null)
                {
                    activity.handleTransferError(failure);
                }
                else
                {
                    activity.onTransactionCompleted();
                }
            }
        });
    }
}
