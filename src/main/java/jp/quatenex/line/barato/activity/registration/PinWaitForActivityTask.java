/*
 * Holds back a PIN submission until the account checker has checked the activity. If the check is
 * already done, submission goes to the UI thread through PinWaitRetryRunnable; otherwise a
 * PinWaitListener is kept on the activity and registered with the checker.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.NaverAccountChecker;

final class PinWaitForActivityTask
    implements Runnable
{

    PinWaitForActivityTask(InputPinActivity inputpinactivity, String s)
    {
        activity = inputpinactivity;
        pin = s;
    }

    @Override
    public final void run()
    {
        NaverAccountChecker naveraccountchecker = NaverAccountChecker.getInstance();
        if (naveraccountchecker.isChecked(activity))
        {
            activity.runOnUiThread(new PinWaitRetryRunnable(this));
        } else
        {
            // submit once the checker reports back
            activity.sessionListener = new PinWaitListener(this);
            naveraccountchecker.addListener(activity.sessionListener);
        }
    }

    final InputPinActivity activity;
    final String pin;
}
