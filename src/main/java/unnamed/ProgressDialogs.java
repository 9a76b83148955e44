package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import jp.quatenex.line.barato.R;

/** Progress dialogs for home API requests. */
public final class ProgressDialogs {

    private ProgressDialogs() {
    }

    /** A loading dialog whose cancelling also cancels the request, if one is given. */
    public static ProgressDialog create(Activity activity, final NotificationResult request) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.loading));
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                ResultUtils.cancel(request);
            }
        });
        return dialog;
    }
}
