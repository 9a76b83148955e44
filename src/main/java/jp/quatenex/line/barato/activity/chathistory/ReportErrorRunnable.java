/*
 * Runs on the activity handler after a failed report: hides the progress indicator and shows an
 * error dialog built from the throwable, with no click listener.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class ReportErrorRunnable
    implements Runnable
{

    ReportErrorRunnable(ReportCallback reportCallback, Throwable throwable)
    {
        callback = reportCallback;
        error = throwable;
    }

    @Override
    public final void run()
    {
        callback.activity.helper.hideProgress();
        ErrorDialogs.showErrorDialog(callback.activity.context, error, null);
    }

    final ReportCallback callback;
    final Throwable error;
}
