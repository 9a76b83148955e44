package unnamed;

import android.content.DialogInterface;

/**
 * OK button of an error dialog: closes the dialog, then hands the error to the callback, if one
 * was given.
 */
final class ErrorCallbackListener implements DialogInterface.OnClickListener {
    private final ErrorCallback callback;
    private final Exception error;

    ErrorCallbackListener(ErrorCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.dismissSafely(dialog);
        if (callback != null) {
            callback.onError(error);
        }
    }
}
