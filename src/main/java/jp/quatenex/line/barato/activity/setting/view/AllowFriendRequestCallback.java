package jp.quatenex.line.barato.activity.setting.view;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

/**
 * Hears the server's answer to the allow-friend-requests switch: it keeps the requested state
 * once accepted; a failure puts the switch back and shows the error.
 */
final class AllowFriendRequestCallback extends WeakHandlerCallback
{
    final AllowFriendRequestListener listener;
    final boolean requested;

    AllowFriendRequestCallback(AllowFriendRequestListener listener, Handler handler, boolean requested)
    {
        super(handler);
        this.listener = listener;
        this.requested = requested;
    }

    @Override
    public final void onSuccess(ReceiveOperation result)
    {
        if (listener.callback != null)
            listener.callback.hideProgress();
        setSwitch(requested);
    }

    @Override
    public final void onError(Throwable error)
    {
        if (listener.callback != null)
            listener.callback.hideProgress();
        setSwitch(!requested);
        if (!listener.activity.isFinishing())
            ErrorDialogs.showErrorDialog(listener.activity, error, null);
    }

    private void setSwitch(boolean checked)
    {
        listener.button.setOnToggleListener(null);
        listener.button.setChecked(checked);
        listener.button.setOnToggleListener(listener);
    }
}
