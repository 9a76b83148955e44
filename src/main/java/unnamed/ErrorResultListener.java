package unnamed;

import android.content.DialogInterface;

/**
 * Hears how an error dialog of ApiErrorDispatcher ends: onDialogDismissed with the error shown,
 * and, through ErrorResultHandler, the follow-up that the error's code asks for.
 */
public interface ErrorResultListener {
    void onDialogDismissed(DialogInterface dialog, ApiException result);

    /** The post is deleted or blinded. */
    void onPostNotFound(ApiException result);

    /** The home or its owner is gone. */
    void onHomeUnavailable(ApiException result);

    /** Access changed (blocked, denied): the content must be loaded again. */
    void onReloadRequested(ApiException result);

    /** Comments or likes were closed: the post's permissions change. */
    void onPostStatusChanged(ApiException result);
}
