/*
 * Handles the master notification switch by sending the new state to the server through
 * UpdateSettingsTask, with a progress indicator shown while NotificationEnableCallback waits for
 * the answer. When the switch is turned on, starting push is also queued at once, without waiting
 * for that answer.
 */
package unnamed;

import android.widget.CompoundButton;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

final class NotificationEnableListener implements CompoundButton.OnCheckedChangeListener
{
    final NotificationSettingsFragment fragment;

    NotificationEnableListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
    {
        // Keep the previous state until the server confirms the change
        fragment.notificationEnableButton.setChecked(!isChecked);

        fragment.activity.helper.showProgress();

        // The new state travels as the string "true" or "false", and the callback gets the
        // fragment's handler plus the requested state.
        SharedExecutor.getInstance().execute(new UpdateSettingsTask(SettingFlag.NOTIFICATION_ENABLE, String.valueOf(isChecked), new NotificationEnableCallback(this, fragment.handler,
                isChecked)));

        // Push start is queued only when enabling, right away and on a separate executor, so it
        // does not wait on the settings request.
        if (isChecked)
        {
            ExecutorType executorType = ExecutorType.PUSH_SERVICE;
            ThreadPoolManager.getSharedExecutorLegacy().execute(new PushStartRunnable(this));
        }
    }
}
