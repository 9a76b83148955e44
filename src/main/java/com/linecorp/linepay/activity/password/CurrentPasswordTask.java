package com.linecorp.linepay.activity.password;

/**
 * Has the server check the password entered first; once it is accepted it is asked for again
 * (NEW_PASSWORD_INPUT). A refused password is remembered, so that entering it again is turned
 * down at once.
 */
final class CurrentPasswordTask implements Runnable
{
    private final ResetPasswordActivity activity;

    CurrentPasswordTask(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Exception error = null;
        try
        {
            activity.passwordManager.verify(activity.passwordState.getPassword());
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
                activity.passwordInputView.clear();
                if (failure == null)
                {
                    activity.passwordState.step = PasswordStep.NEW_PASSWORD_INPUT;
                }
                else
                {
                    PasswordState refused = new PasswordState();
                    refused.setPassword(activity.passwordState.getPassword());
                    activity.savedPasswordState = refused;
                    activity.showError(failure);
                }
            }
        });
    }
}
