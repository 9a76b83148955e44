package com.linecorp.linepay.activity.password;

import android.content.DialogInterface;

/**
 * Confirms leaving the password setup: the screen closes without a password.
 */
final class CancelResetListener implements DialogInterface.OnClickListener
{
    private final ResetPasswordActivity activity;

    CancelResetListener(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
