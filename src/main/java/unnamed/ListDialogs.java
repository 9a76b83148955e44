package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.List;

import jp.quatenex.line.barato.R;

/** Dialogs that list and member screens show: a wait spinner, and a menu of actions. */
public final class ListDialogs {

    private ListDialogs() {
    }

    /** Shows a loading dialog that the user cannot cancel; the request's callback dismisses it. */
    public static Dialog showProgressDialog(Activity activity) {
        ProgressDialog dialog = DialogUtils.createProgressDialog(activity, R.string.loading);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static Dialog createLoadingDialog(Activity activity) {
        return showProgressDialog(activity);
    }

    /** Shows the items as a menu; picking item i calls listeners.get(i). An empty title shows none. */
    public static Dialog showList(Activity activity, String title, List<CharSequence> items,
            final List<DialogInterface.OnClickListener> listeners) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items.toArray(new CharSequence[items.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listeners.get(which).onClick(dialog, which);
            }
        });
        return builder.show();
    }
}
