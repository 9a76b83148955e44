/*
 * Receives the outcome of a payment request started from a product's buy button and reports it to
 * the user in a dialog on the charge activity.
 */
package jp.quatenex.line.barato.paidcall.activity;

import unnamed.DialogUtils;
import unnamed.FailureCallback;
import unnamed.StringResourceIds;

final class ChargeResultCallback implements FailureCallback {

	final ChargeBuyClickListener clickListener;
	
	ChargeResultCallback(ChargeBuyClickListener listener)
	{
		clickListener = listener;
	}
	
	/* (非 Javadoc)
	 * @see unnamed.FailureCallback#onFailure(int, java.lang.String)
	 */
	@Override
	public final void onFailure(int statusCode, String statusMessage) {
        // The message and the status code are joined as "message(code)"; for example, "Timeout"
        // with 500 is shown as "Timeout(500)".
        DialogUtils.showMessageDialog(clickListener.activity,
                String.format("%s(%s)", statusMessage, statusCode), null, null);
	}

	/** The payment went through: requestPayment reports success through onCancel. */
	@Override
	public final void onCancel() {
        // A ChargeSuccessDialogListener bound to the activity is passed as the dialog's listener.
        DialogUtils.showMessageResDialog(clickListener.activity, StringResourceIds.call_setting_credit_charge_success,
                new ChargeSuccessDialogListener(clickListener.activity), null);
	}
}
