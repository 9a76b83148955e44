package com.linecorp.linepay.activity.password;

import android.content.DialogInterface;

/**
 * The "go on with the reset" answer: the entry starts again.
 */
final class CancelResetNegativeListener implements DialogInterface.OnClickListener
{
    private final ResetPasswordActivity activity;

    CancelResetNegativeListener(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        activity.passwordInputView.clear();
    }
}
