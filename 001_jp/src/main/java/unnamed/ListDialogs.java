package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import jp.quatenex.line.barato.R;

/** Dialogs that list and member screens show while a request runs. */
public final class ListDialogs {

    private ListDialogs() {
    }

    /** Shows a loading dialog that the user cannot cancel; the request's callback dismisses it. */
    public static Dialog createLoadingDialog(Activity activity) {
        ProgressDialog dialog = DialogUtils.createProgressDialog(activity, R.string.loading);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
