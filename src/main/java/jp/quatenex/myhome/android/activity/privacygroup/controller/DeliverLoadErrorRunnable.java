package jp.quatenex.myhome.android.activity.privacygroup.controller;

import unnamed.ApiErrorDispatcher;

/**
 * Posted with runOnUiThread, so the failure reaches ApiErrorDispatcher on the UI thread together with
 * the activity's selectController.
 */
final class DeliverLoadErrorRunnable
    implements Runnable
{

    final MemberLoadRunnable task;
    final Exception error;

    DeliverLoadErrorRunnable(MemberLoadRunnable memberloadrunnable, Exception exception)
    {
        task = memberloadrunnable;
        error = exception;
    }

    @Override
    public final void run()
    {
        ApiErrorDispatcher.dispatch(error, task.loader.activity.selectController);
    }
}
