package jp.quatenex.line.barato.common.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialogs a screen keeps and shows again (Activity.onCreateDialog), whose message is set anew
 * before each showing.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    /** A two-button dialog, not shown yet; a null button id leaves that button out. */
    public static Dialog createConfirmDialog(Context context, String title, String message, Integer positiveId,
            DialogInterface.OnClickListener positive, Integer negativeId, DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        if (positiveId != null) {
            builder.setPositiveButton(positiveId, positive);
        }
        if (negativeId != null) {
            builder.setNegativeButton(negativeId, negative);
        }
        return builder.create();
    }

    public static void setMessage(Dialog dialog, String message) {
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(message);
        }
    }
}
