/*
 * Sends a payment notification toggle to the server, shows progress, and leaves the outcome to
 * PaymentCallback.
 */
package unnamed;

import android.widget.CompoundButton;

final class PaymentCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final NotificationSettingsFragment fragment;

    PaymentCheckedListener(NotificationSettingsFragment notificationsettingsfragment)
    {
        fragment = notificationsettingsfragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
    {
        fragment.activity.helper.showProgress();
        // Unlike the master switch, this switch keeps its new state while the request runs;
        // PaymentCallback flips it back if the request fails.
        SharedExecutor.getInstance().execute(new UpdateSettingsTask(SettingFlag.NOTIFICATION_PAYMENT, String.valueOf(isChecked), new PaymentCallback(this, fragment.handler,
                isChecked)));
    }
}
