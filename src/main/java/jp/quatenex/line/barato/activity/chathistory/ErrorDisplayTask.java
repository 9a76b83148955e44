/*
 * Runs on the main handler after ChatCallback.onError: it refreshes the adapter, calls
 * setPositionToBottom with 2 and shows an error dialog for the exception.
 */
package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class ErrorDisplayTask
    implements Runnable
{

    final Exception exception;
    final ChatCallback parent;

    ErrorDisplayTask(ChatCallback parent, Exception exception)
    {
        this.parent = parent;
        this.exception = exception;
    }

    @Override
    public final void run()
    {
        // All three steps are skipped once the activity is finishing, so no dialog is opened for a
        // window that is going away.
        if (!parent.activity.isFinishing())
        {
            parent.activity.contentsView.refreshAdapter();
            parent.activity.contentsView.setPositionToBottom(2);
            ErrorDialogs.showErrorDialog(parent.activity, exception, null);
        }
    }
}
