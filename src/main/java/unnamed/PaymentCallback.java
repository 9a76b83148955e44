/*
 * Handles the server's answer to a payment notification change: on success it stores the requested
 * state under NOTI_PAY, and on error it flips the switch back and shows an error dialog. Both
 * paths do nothing if the activity is finishing.
 */
package unnamed;

import android.os.Handler;

import jp.quatenex.line.barato.model.PreferenceKey;
import jp.quatenex.line.barato.util.ErrorDialogs;

final class PaymentCallback extends WeakHandlerCallback
{
    final PaymentCheckedListener listener;
    final boolean enabled;

    PaymentCallback(PaymentCheckedListener paymentcheckedlistener, Handler handler, boolean isEnabled)
    {
        super(handler);
        listener = paymentcheckedlistener;
        enabled = isEnabled;
    }

    @Override
    public final void onSuccess(ReceiveOperation result)
    {
        // The stored value is written only after the server accepts the change, so a failed
        // request leaves NOTI_PAY as it was.
        if (!listener.fragment.activity.isFinishing())
        {
            SettingDao.getInstance().saveBooleanSetting(PreferenceKey.NOTI_PAY, enabled);
            listener.fragment.activity.helper.hideProgress();
        }
    }

    @Override
    public final void onError(Throwable error)
    {
        if (listener.fragment.activity.isFinishing())
        {
            return;
        }

        // enabled is the state that was requested, so a failed attempt to turn it on puts the
        // switch back to off, and the reverse.
        listener.fragment.payButton.setChecked(enabled ? false : true);
        listener.fragment.activity.helper.hideProgress();
        ErrorDialogs.showErrorDialog(listener.fragment.context, error, null);
    }
}
