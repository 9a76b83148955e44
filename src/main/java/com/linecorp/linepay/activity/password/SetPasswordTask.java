package com.linecorp.linepay.activity.password;

import android.app.Activity;

/**
 * Sets the first pay password with the server; the screen then closes with OK. A refusal is
 * shown and the entry starts again.
 */
final class SetPasswordTask implements Runnable
{
    private final ResetPasswordActivity activity;

    SetPasswordTask(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Exception error = null;
        try
        {
            activity.passwordManager.update(null, activity.passwordState.getPassword());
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
                    activity.resetInput();
                    activity.showError(failure);
                }
            }
        });
    }
}
