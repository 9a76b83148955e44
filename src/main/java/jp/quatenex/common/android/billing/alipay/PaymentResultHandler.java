/*
 * Parses the payment result string delivered in message.obj. A success status submits the purchase
 * for confirmation; any other status reports failure through the owner's resultListener.
 */
package jp.quatenex.common.android.billing.alipay;

import android.os.Handler;
import android.os.Message;

import unnamed.BaseConfirmInfo;
import unnamed.BillingError;
import unnamed.SendPurchaseTask;
import unnamed.StoreType;

final class PaymentResultHandler extends Handler {
    final AlipayPlugin owner;

    PaymentResultHandler(AlipayPlugin alipayPlugin) {
        this.owner = alipayPlugin;
    }

    /**
     * Splits the string on ";" and then on "=", takes the first resultStatus field, and strips
     * surrounding braces. For example, "resultStatus={9000};memo={}" gives "{9000}", then "9000",
     * then 9000. If the field is absent, the status stays 0.
     */
    public final void handleMessage(Message message) {
        String result = (String) message.obj;
        String[] fields = result.split(";");
        int i = 0;
        int resultStatus = 0;
        while (i < fields.length) {
            String[] keyValue = fields[i].split("=");
            if (keyValue[0].equals("resultStatus")) {
                String value = keyValue[1];
                if (value.charAt(0) == '{' && value.charAt(value.length() - 1) == '}') {
                    value = value.substring(1, value.length() - 1);
                }
                resultStatus = Integer.parseInt(value);
                break;
            }
            i++;
        }
        AlipayPlugin.logger.log("resultStatus " + resultStatus);
        // Only status 9000 starts a SendPurchaseTask, which receives the whole raw result string
        // as confirmation data. Any other status is reported with its number in the message.
        if (resultStatus == 9000) {
            new SendPurchaseTask(new BaseConfirmInfo(this.owner.paymentRequest.getProductId(), this.owner.paymentRequest.getUserId(),
                    this.owner.paymentRequest.order.orderId, result, "", StoreType.ALIPAY, "")).execute(new Void[0]);
            return;
        }
        this.owner.resultListener.onResult(new BillingError(3, 1, "Purchase Fail " + resultStatus));
    }
}
