package com.linecorp.linepay.activity.password;

import android.app.Activity;

/**
 * Sets the new pay password, entered twice, with the reset's token; the screen then closes with
 * OK. A refusal is shown and the new password has to be entered again.
 */
final class ConfirmNewPasswordTask implements Runnable
{
    private final ResetPasswordActivity activity;

    ConfirmNewPasswordTask(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Exception error = null;
        try
        {
            activity.passwordManager.update(activity.authToken, activity.passwordState.getPassword());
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
                activity.dismissDialog();
                if (failure == null)
                {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                else
                {
                    activity.passwordState.step = PasswordStep.CURRENT_PASSWORD_INPUT;
                    activity.passwordInputView.clear();
                    activity.showError(failure);
                }
            }
        });
    }
}
