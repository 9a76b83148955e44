/*
 * Handles the redeem button. redeemEnabled is cleared at once, so repeated taps are ignored until
 * it is set true again, as RedeemCallback does on a null result or a failed dialog. An empty
 * serial shows a format message with InvalidSerialDialogListener. Any other serial goes to the
 * paid-call API with a RedeemCallback.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.text.TextUtils;
import android.view.View;

import unnamed.DialogUtils;
import unnamed.PaidCallApi;
import unnamed.StringResourceIds;
import unnamed.VoipManager;

final class RedeemClickListener
    implements android.view.View.OnClickListener
{
    final RedeemActivity activity;

    RedeemClickListener(RedeemActivity redeemactivity)
    {
        activity = redeemactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.redeemEnabled)
        {
            activity.redeemEnabled = false;
            // The text is not trimmed, so a serial made only of spaces passes the emptiness check.
            String serial = activity.serialEdit.getText().toString();
            if(TextUtils.isEmpty(serial))
            {
                DialogUtils.showMessageResDialog(activity.context, StringResourceIds.call_redeem_credit_alert_invalid_serial_format_message, new InvalidSerialDialogListener(this), null);
            } else
            {
                PaidCallApi paidcallapi = VoipManager.getPaidCallApi();
                try
                {
                    paidcallapi.fetchRate(serial, new RedeemCallback(activity));
                }
                catch(Exception exception)
                {
                    // Only exceptions thrown while starting the request arrive here; results come
                    // through RedeemCallback.
                    DialogUtils.showErrorWithCallback(activity.context, exception, new RedeemErrorDialogListener(this));
                }
            }
        }
    }
}
