/*
 * Handles the result of a redeem request from RedeemActivity. On success it shows a non-cancelable
 * dialog with the redeemed name, the amount and the credit currency, and the dialog's button goes
 * to RedeemSuccessDialogListener. On failure an error dialog passes control to
 * RedeemFailureDialogListener. redeemEnabled, which the click listener clears, is set back to true
 * here when the result is null or the dialog cannot be shown, so the user can try again.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.AlertDialog;

import jp.quatenex.line.barato.paidcall.model.RedeemResult;
import unnamed.ApiCallback3;
import unnamed.DialogUtils;
import unnamed.StringResourceIds;

final class RedeemCallback
    implements ApiCallback3
{
    final RedeemActivity activity;

    public RedeemCallback(RedeemActivity redeemactivity)
    {
        activity = redeemactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        if(obj != null)
        {
            RedeemResult redeemresult = (RedeemResult)obj;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            builder.setTitle(StringResourceIds.call_redeem_credit_alert_success_title);
            // The format string must take the name, the amount as an integer and the currency
            // label, in that order.
            builder.setMessage(String.format(activity.getString(StringResourceIds.call_redeem_credit_alert_success_message), redeemresult.name,
                Integer.valueOf(redeemresult.amount), activity.getString(StringResourceIds.call_selected_currency_credit)));
            builder.setCancelable(false);
            builder.setPositiveButton(StringResourceIds.call_redeem_credit_redeem_button, new RedeemSuccessDialogListener(this));
            try
            {
                builder.show();
            }
            catch(Exception exception)
            {
                // If show throws, for example because the window is no longer valid, the button is
                // re-armed instead of leaving redeem locked.
                activity.redeemEnabled = true;
            }
        } else
        {
            activity.redeemEnabled = true;
        }
    }

    @Override
    public final void onError(Exception exception)
    {
        DialogUtils.showErrorWithCallback(activity.context, exception, new RedeemFailureDialogListener(this));
    }
}
