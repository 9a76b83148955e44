package jp.quatenex.line.barato.activity.linepay;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ConnectionManager;

/**
 * Asks the pay server whether this user has a pay account, then continues the launch on the UI
 * thread. A failed check shows the error, and dismissing it ends the screen.
 */
final class CheckAccountTask implements Runnable
{
    final LinePayLaunchActivity activity;

    CheckAccountTask(LinePayLaunchActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        Exception error = null;
        boolean hasAccount = false;
        try
        {
            hasAccount = ConnectionManager.getPaymentConnection().hasPendingRecords();
        }
        catch (Exception e)
        {
            error = e;
        }
        final Exception failure = error;
        final boolean result = hasAccount;
        activity.runOnUiThread(new Runnable() {
            public void run()
            {
                activity.helper.hideProgress();
                if (activity.isFinishing())
                    return;
                if (failure != null)
                {
                    ErrorDialogs.showErrorDialog(activity, failure, null).setOnDismissListener(activity);
                    return;
                }
                activity.hasAccount = result;
                activity.handleLaunch();
            }
        });
    }
}
