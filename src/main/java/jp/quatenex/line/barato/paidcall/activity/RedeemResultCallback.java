/*
 * Handles the result of a redeem request. A non-null result is read as the redeemed item's name
 * and count and shown in a success alert that can only be closed with its button. Every other
 * outcome, including a failure to show that alert or an error, ends with redeemEnabled turned back
 * on, either directly or through a follow-up callback.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.AlertDialog;

import jp.quatenex.line.barato.paidcall.model.CountedName;
import unnamed.DialogHelper;
import unnamed.ApiCallback3;
import unnamed.StringResourceIds;

final class RedeemResultCallback implements ApiCallback3
{
    public RedeemResultCallback(final RedeemActivity owner)
    {
        this.owner = owner;
    }

    /**
     * Package-visible so the dismiss and retry callbacks can reach the activity's redeemEnabled
     * flag.
     */
    final RedeemActivity owner;

    @Override
    public final void onSuccess(final Object result)
    {
        if (result != null)
        {
            final CountedName itemCode = (CountedName) result;
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.context);
            builder.setTitle(StringResourceIds.call_redeem_credit_alert_success_title);
            builder.setMessage(String.format(this.owner.getString(StringResourceIds.call_redeem_credit_alert_success_message), itemCode.name,
                    Integer.valueOf(itemCode.count), this.owner.getString(StringResourceIds.call_selected_currency_credit)));
            builder.setCancelable(false);
            builder.setPositiveButton(StringResourceIds.call_redeem_credit_redeem_button, new RedeemSuccessDismissListener(this));
            try
            {
                builder.show();
            }
            catch (Exception e)
            {
                this.owner.redeemEnabled = true;
            }
        }
        else
        {
            this.owner.redeemEnabled = true;
        }
    }

    @Override
    public final void onError(final Exception e)
    {
        DialogHelper.showErrorWithCallback(this.owner.context, e, new RedeemErrorRetryCallback(this));
    }

}
