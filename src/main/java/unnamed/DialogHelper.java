/*
 * Static helpers that build and show alert and progress dialogs. Most show methods funnel into
 * showDialogWithButtons, which shows nothing unless the context is an Activity that is not
 * finishing, and which falls back to DefaultDismissListener when no OK listener is given. Error
 * dialogs take their text from CallSettingsManager.parseError, and the dialog listeners close
 * dialogs through dismissSafely.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class DialogHelper {
  /**
   * The cancel listener is null, and showDialogWithButtons then adds no negative button, so this
   * dialog has OK only.
   */
  public static void showConfirmDialog(Context ctx, int msg, DialogInterface.OnClickListener ok) {
    showConfirmDialog(ctx, ctx.getString(msg), ok, null);
  }

  /**
   * OK and Cancel use the platform's stock labels; a null cancel listener leaves out the Cancel
   * button.
   */
  public static void showConfirmDialog(Context ctx, String msg,
      DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
    DialogHelper.showDialogWithButtons(ctx, msg, android.R.string.ok, android.R.string.cancel, ok, cancel);
  }

  /**
   * positiveText and negativeText are string resource ids; negativeText is used only when a cancel
   * listener is given.
   */
  public static void showDialogWithButtons(Context ctx, String msg, int positiveText, int negativeText,
      DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
    // A context that is not an Activity, or an activity that is finishing, makes the whole call a
    // silent no-op.
    final boolean needDisplay = ctx instanceof Activity &&
        !((Activity)ctx).isFinishing();

    if (needDisplay) {
      final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
      builder.setMessage(msg);
      if (ok != null) {
        builder.setPositiveButton(positiveText, ok);
      } else {
        builder.setPositiveButton(positiveText, new DefaultDismissListener());
      }
      
      if (cancel != null) {
        builder.setNegativeButton(negativeText, cancel);
        // Cancelling by Back runs the cancel listener too, through CancelListenerAdapter, so both
        // paths behave alike.
        builder.setOnCancelListener(new CancelListenerAdapter(cancel));
      }
      
      AlertDialog dialog = builder.show();
      // Set after show, so taps outside the dialog do not dismiss it, while Back can still cancel
      // it.
      dialog.setCanceledOnTouchOutside(false);
    }
  }

  /** A message with one OK button; a null listener just dismisses. */
  public static void showAlert(Context ctx, int messageId, DialogInterface.OnClickListener ok) {
    // The Cancel label only fills the parameter; with a null cancel listener no negative button
    // appears.
    DialogHelper.showDialogWithButtons(ctx, ctx.getString(messageId), android.R.string.ok, android.R.string.cancel, ok, null);
  }

  /** A message with one OK button, shown like showAlert. */
  public static void showAlert(Context ctx, String message, DialogInterface.OnClickListener ok) {
    DialogHelper.showDialogWithButtons(ctx, message, android.R.string.ok, android.R.string.cancel, ok, null);
  }

  /** The same one-button alert, built for Activity.onCreateDialog and not yet shown. */
  public static Dialog createAlert(Context ctx, CharSequence message, DialogInterface.OnClickListener ok) {
    // Unlike the show methods, this neither checks the activity state nor turns off dismissal on
    // outside touches.
    return new AlertDialog.Builder(ctx).setMessage(message)
        .setPositiveButton(android.R.string.ok, ok != null ? ok : new DefaultDismissListener()).create();
  }

  public static Dialog createAlert(Context ctx, int messageId, DialogInterface.OnClickListener ok) {
    return createAlert(ctx, ctx.getString(messageId), ok);
  }

  /**
   * Resolves the message from a resource id and calls showConfirmDialog; a null cancel listener
   * gives an OK-only dialog.
   */
  public static void showDialogWithMessageId(final Context ctx, final int id, final DialogInterface.OnClickListener ok,
      final DialogInterface.OnClickListener cancel) {
    final String msg = ctx.getString(id);
    DialogHelper.showConfirmDialog(ctx, msg, ok, cancel);
  }

  /**
   * OK simply dismisses, and with a null cancel listener there is no Cancel button.
   */
  public static void showError(Context ctx, Exception e) {
    final String message = CallSettingsManager.parseError(e).message;
    final DialogInterface.OnClickListener listener = new DismissListener();
    DialogHelper.showConfirmDialog(ctx, message, listener, null);
  }

  /**
   * After OK dismisses the dialog the callback runs; cancelling by Back does not run it, because
   * no cancel listener is set.
   */
  public static void showErrorWithCallback(Context ctx, Exception e, CompletionCallback callback) {
    final String error = CallSettingsManager.parseError(e).message;
    DialogHelper.showConfirmDialog(ctx, error, new DismissCallbackListener(callback), null);
  }

  /**
   * Returns a spinner dialog that is not yet shown; the caller shows and dismisses it.
   */
  public static ProgressDialog createProgressDialog(Context ctx, int messageId) {
    ProgressDialog d = new ProgressDialog(ctx);
    String text = ctx.getString(messageId);
    d.setMessage(text);
    d.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    return d;
  }

  public static void showPhoneNumberRequiredDialog(final Context ctx) {
    DialogHelper.showPhoneNumberRequiredDialogWithCallback(ctx, null);
  }

  /**
   * OK runs the callback, if any, and opens the help page through OpenLinkListener; Cancel and
   * Back only close the dialog through CloseListener.
   */
  public static void showPhoneNumberRequiredDialogWithCallback(final Context ctx,
      final CompletionCallback callback) {
    final String message = ctx.getString(StringResourceIds.call_keypad_load_charge_error_not_yet_phone_number);
    DialogInterface.OnClickListener ok = new OpenLinkListener(callback, ctx);
    DialogInterface.OnClickListener cancel = new CloseListener();
    DialogHelper.showConfirmDialog(ctx, message, ok, cancel);
  }

  /**
   * Dismisses only a Dialog that is still showing, and swallows the IllegalArgumentException that
   * dismiss can throw once the window is detached, so repeated or late dismissals do not crash.
   */
  public static void dismissSafely(final DialogInterface dialog) {
    if (dialog instanceof Dialog && ((Dialog)dialog).isShowing()) {
      try {
        dialog.dismiss();
      }
      catch (final IllegalArgumentException e) {
        // ignored
      }
    }
  }
}
