/*
 * Relays report results to the activity by posting a ReportSuccessRunnable or a
 * ReportErrorRunnable onto its handler. UI work therefore runs on the handler's thread even when
 * the result arrives from a worker thread.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ResultCallback5;

final class ReportCallback
    implements ResultCallback5
{

    ReportCallback(ReportSpammerActivity reportActivity)
    {
        activity = reportActivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        activity.handler.post(new ReportSuccessRunnable(this));
    }

    @Override
    public final void onError(Throwable throwable)
    {
        activity.handler.post(new ReportErrorRunnable(this, throwable));
    }

    final ReportSpammerActivity activity;
}
