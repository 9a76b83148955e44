package jp.quatenex.line.barato.activity.setting.view;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

/**
 * Hears the server's answer to the reject-messages switch. The switch is redrawn from the stored
 * setting either way, so a refused change goes back; a failure also shows the error.
 */
final class RejectNonFriendMessageCallback extends WeakHandlerCallback
{
    final RejectNonFriendMessageListener listener;

    RejectNonFriendMessageCallback(RejectNonFriendMessageListener listener, Handler handler)
    {
        super(handler);
        this.listener = listener;
    }

    @Override
    public final void onSuccess(ReceiveOperation result)
    {
        if (listener.callback != null)
            listener.callback.hideProgress();
        listener.button.refresh();
    }

    @Override
    public final void onError(Throwable error)
    {
        if (listener.callback != null)
            listener.callback.hideProgress();
        listener.button.refresh();
        if (!listener.activity.isFinishing())
            ErrorDialogs.showErrorDialog(listener.activity, error, null);
    }
}
