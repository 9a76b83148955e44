package unnamed;

import android.os.Handler;

import jp.quatenex.line.barato.access.remote.LineAccessServiceForWatch;

/**
 * Applies the result of the notification-enable request. It does nothing once the settings
 * activity is finishing.
 */
final class NotificationEnableCallback extends BaseCallback
{

	final NotificationSwitchListener parentListener;
	final boolean enabled;

    NotificationEnableCallback(NotificationSwitchListener listener, Handler handler, boolean enabled)
    {
        super(handler);
        parentListener = listener;
        this.enabled = enabled;
    }

    @Override
    public final void onSuccess(ReceiveOperation receiveOperation)
    {
        if(!parentListener.owner.settingsActivity.isFinishing())
        {
            parentListener.owner.settingsActivity.progressView.hideProgress();
            parentListener.owner.notificationSwitch.setToggleChecked(enabled);
            parentListener.owner.updateViews();
            // After success, sends command 5 for enabled or 6 for disabled.
            LineAccessServiceForWatch.sendCommand(parentListener.owner.context, enabled ? 5 : 6);
        }
    }

    @Override
    public final void onError(Throwable throwable)
    {
        if(!parentListener.owner.settingsActivity.isFinishing())
        {
            // On error the switch keeps the previous state that the listener restored.
            parentListener.owner.settingsActivity.progressView.hideProgress();
            jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(parentListener.owner.context, throwable, null);
        }
    }
}
