package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import unnamed.DialogClickFinisher;

/**
 * Error dialogs for a screen's failed request: the dialog the error calls for, or for a server in
 * maintenance one that closes the screen.
 */
public final class ExceptionDialogs {
    private ExceptionDialogs() {
    }

    public static Dialog showErrorDialog(Context context, Throwable error, DialogInterface.OnClickListener listener) {
        Dialog dialog = DialogHelper.createErrorDialog(context, error, listener);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }

    /** The server is in maintenance: tells so and closes the screen. */
    public static Dialog showTalkException(Activity activity, Exception error) {
        return showErrorDialog(activity, error, new DialogClickFinisher(activity));
    }
}
