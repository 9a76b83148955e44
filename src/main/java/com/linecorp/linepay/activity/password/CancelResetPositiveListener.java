package com.linecorp.linepay.activity.password;

import android.content.DialogInterface;

/**
 * The "cancel the reset" answer: the screen closes without a new password.
 */
final class CancelResetPositiveListener implements DialogInterface.OnClickListener
{
    private final ResetPasswordActivity activity;

    CancelResetPositiveListener(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
