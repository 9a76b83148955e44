/*
 * Sends the payment-notification switch value to the server as "true" or "false". It shows
 * progress and passes the value to NotiPayCallback. Unlike the notification switch, it leaves the
 * toggle as the user set it.
 */
package unnamed;

import android.widget.CompoundButton;

final class PaymentSwitchListener implements CompoundButton.OnCheckedChangeListener
{

	 final NotificationSettingsFragment owner;

    PaymentSwitchListener(NotificationSettingsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean enabled)
    {
        owner.settingsActivity.progressView.showProgress();
        ApiClient apiClient = ApiClient.getInstance();
        UpdateSettingsTask task = new UpdateSettingsTask(SettingFlag.NOTIFICATION_PAYMENT, String.valueOf(enabled), new NotiPayCallback(this, owner.handler, enabled));
        apiClient.execute(task);
    }
}
