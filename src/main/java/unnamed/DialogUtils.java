/*
 * Static helpers that build and show alert and progress dialogs. Every message dialog goes through
 * showButtonDialog, which shows nothing unless the context is an Activity that is not finishing.
 * The error helpers take their text from VoipManager.toPaidCallError, and dismissSafely closes a
 * dialog only while it is showing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogUtils {
    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        showButtonDialog(context, message, android.R.string.ok, android.R.string.cancel, okListener, cancelListener);
    }

    public static void showButtonDialog(Context context, String message, int okButtonResId, int cancelButtonResId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // Any other context, or a finishing activity, gets no dialog and no callback.
        if ((context instanceof Activity) && !((Activity) context).isFinishing()) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            // Without an okListener, the positive button gets a DefaultDismissListener.
            if (okListener != null)
                builder.setPositiveButton(okButtonResId, okListener);
            else
                builder.setPositiveButton(okButtonResId, new DefaultDismissListener());
            if (cancelListener != null) {
                builder.setNegativeButton(cancelButtonResId, cancelListener);
                // The same cancel listener also handles a back-press cancel through
                // CancelListenerAdapter; with no cancel listener there is no negative button.
                builder.setOnCancelListener(new CancelListenerAdapter(cancelListener));
            }
            // Touches outside the dialog do not close it.
            builder.show().setCanceledOnTouchOutside(false);
        }
    }
	
	public static void showMessageResDialog(Context context, int msgResId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        // getString runs even for a non-Activity context, whose dialog showButtonDialog then
        // skips.
        showMessageDialog(context, context.getString(msgResId), okListener, cancelListener);
    }

    public static void showError(Context context, Exception exception) {
        showMessageDialog(context, VoipManager.toPaidCallError(exception).message, new DismissListener(), null);
    }

    public static void showErrorWithCallback(Context context, Exception e, ErrorCallback errorCallback) {
        showMessageDialog(context, VoipManager.toPaidCallError(e).message, new ErrorCallbackListener(errorCallback, e), null);
    }

    public static ProgressDialog createProgressDialog(Context context, int messageResId) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(messageResId));
        progressDialog.setProgressStyle(0);
        return progressDialog;
    }

    public static void showChargeError(Context context) {
        // Shows the no-phone-number dialog with no retry callback.
        showNoPhoneNumberError(context, (ErrorCallback) null);
    }

    public static void showNoPhoneNumberError(Context context, ErrorCallback retryCallback) {
        showMessageDialog(context, context.getString(StringResourceIds.call_keypad_load_charge_error_not_yet_phone_number), new NoPhoneNumberListener(retryCallback, context), new CloseListener());
    }

    public static void dismissSafely(DialogInterface dialog) {
        if ((dialog instanceof Dialog) && ((Dialog) dialog).isShowing())
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
            }
    }
}
