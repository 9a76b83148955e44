/*
 * Shows the generic error dialog for a chat-load exception once the handler runs it, and only if
 * the activity is not finishing by then.
 */
package jp.quatenex.line.barato.activity.selectchat;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class ShowExceptionRunnable implements Runnable {

    final LoadResultCallback callback;
    final Exception exception;

    ShowExceptionRunnable(LoadResultCallback callback, Exception exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        if (!callback.activity.isFinishing()) {
            ErrorDialogs.showErrorDialog(callback.activity.context, exception, null);
        }
    }
}
