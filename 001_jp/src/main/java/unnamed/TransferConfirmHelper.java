package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.common.view.DialogUtil;

/** The last step before a transaction is confirmed on the pay server. */
public final class TransferConfirmHelper {

    /** Money leaves the account in a transfer or a payment; those need the pay password. */
    public static boolean isPasswordRequired(TransferType type) {
        return type == TransferType.TRANSFER || type == TransferType.PAYMENT;
    }

    /** Asks the user to agree to message; agreeing runs listener. */
    public void showConfirmDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        DialogUtil.showConfirm(activity, message, listener);
    }
}
