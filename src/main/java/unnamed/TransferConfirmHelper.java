package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.common.view.DialogUtil;

/**
 * Confirms a pay transaction: asks the user first where the transaction has a text to confirm,
 * and sends the confirmation, with the one-time code where the kind of transaction needs it.
 */
public final class TransferConfirmHelper {
    /** Money leaves the account only for a transfer or a payment; requests need no code. */
    public static boolean isPasswordRequired(TransferType transferType) {
        return transferType == TransferType.TRANSFER || transferType == TransferType.PAYMENT;
    }

    public void showConfirmDialog(Activity activity, String message, DialogInterface.OnClickListener onConfirm) {
        DialogUtil.showConfirm(activity, message, onConfirm);
    }

    /** Throws when the pay server does not accept the transaction. */
    public void confirm(TransactionInfo transaction, String oneTimeCode) throws Exception {
        TransferApi.confirmTransaction(transaction.getTransactionId(), oneTimeCode);
    }
}
