/*
 * Reports the outcome of a credit purchase started from ChargeConfirmListener. Success shows a
 * fixed message whose button runs ChargeSuccessDialogListener; failure shows the server's message.
 */
package jp.quatenex.line.barato.paidcall.activity;

import unnamed.DialogHelper;
import unnamed.PaidCallCallback;
import unnamed.StringResourceIds;

final class ChargeConfirmCallback implements PaidCallCallback {

    ChargeConfirmCallback(final ChargeConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess() {
        DialogHelper.showDialogWithMessageId(parent.activity, MESSAGE_CHARGE_SUCCESS,
                new ChargeSuccessDialogListener(parent.activity), null);
    }

    @Override
    public final void onError(final int code, final String message) {
        // The error text joins message and code, so message "Failed" with code 402 becomes
        // "Failed(402)".
        DialogHelper.showConfirmDialog(parent.activity,
                String.format("%s(%s)", message, code), null, null);
    }

    private static final int MESSAGE_CHARGE_SUCCESS = StringResourceIds.call_setting_credit_charge_success;
    final ChargeConfirmListener parent;
}
