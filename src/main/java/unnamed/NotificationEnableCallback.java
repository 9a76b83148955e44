/*
 * Handles the server's answer to a notification enable or disable request, for the requested
 * value. Both paths do nothing once the activity is finishing. On success it hides progress, sets
 * the fragment's notificationEnableButton to the requested value, refreshes the settings and sends
 * the watch service one of two event codes. On error it hides progress and builds an error dialog.
 */
package unnamed;

import android.os.Handler;

import jp.quatenex.line.barato.access.remote.LineAccessServiceForWatch;

final class NotificationEnableCallback extends BaseCallback
{

	final NotificationEnableListener parentListener;
	final boolean enabled;

    NotificationEnableCallback(NotificationEnableListener listener, Handler handler, boolean enabled)
    {
        // The handler goes to BaseCallback along with this object.
        super(handler);
        parentListener = listener;
        this.enabled = enabled;
    }

    @Override
    public final void onSuccess(ReceiveOperation receiveOperation)
    {
        if(!parentListener.fragment.activity.isFinishing())
        {
            parentListener.fragment.activity.helper.hideProgress();
            parentListener.fragment.notificationEnableButton.setChecked(enabled);
            parentListener.fragment.refreshSettings();
            // Event code 5 is sent when notifications were enabled and 6 when they were disabled.
            LineAccessServiceForWatch.notifyEvent(parentListener.fragment.context, enabled ? 5 : 6);
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        if(!parentListener.fragment.activity.isFinishing())
        {
            parentListener.fragment.activity.helper.hideProgress();
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(parentListener.fragment.context, throwable, null);
        }
    }
}
