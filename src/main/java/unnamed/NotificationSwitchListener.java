/*
 * Reacts to the notification switch by sending the new value to the server. It resets the
 * fragment's notificationSwitch toggle to the previous value first, so NotificationEnableCallback
 * applies the requested value only on success.
 */
package unnamed;

import android.widget.CompoundButton;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener
{

    final NotificationSettingsFragment owner;

    NotificationSwitchListener(NotificationSettingsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean enabled)
    {
        // The toggle shows !enabled, the old value, while the request is in flight.
        owner.notificationSwitch.setToggleChecked(!enabled);
        owner.settingsActivity.progressView.showProgress();
        ApiClient apiClient = ApiClient.getInstance();
        UpdateSettingsTask task = new UpdateSettingsTask(SettingFlag.NOTIFICATION_ENABLE, String.valueOf(enabled), new NotificationEnableCallback(this, owner.handler, enabled));
        apiClient.execute(task);
        // The push-service start is queued right away when enabling. It does not wait for the
        // server's answer, and disabling queues nothing.
        if(enabled)
        {
            ExecutorType executorType = ExecutorType.PUSH_SERVICE;
            BackgroundExecutor.getExecutor().execute(new PushServiceStartTask(this));
        }
    }
}
