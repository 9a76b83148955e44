package unnamed;

import android.content.DialogInterface;

/**
 * An ErrorResultListener that, when the error dialog closes, calls the follow-up for the error's
 * code. Subclasses override the follow-ups they need.
 */
public abstract class ErrorResultHandler implements ErrorResultListener {

    @Override
    public void onDialogDismissed(DialogInterface dialog, ApiException result) {
        switch (PostErrorCode.fromCode(result.code)) {
        case DELETED_POST:
        case BLINDED_POST:
            onPostNotFound(result);
            break;
        case NOTFOUND_LINE_USER:
        case HOME_INACTIVE:
            onHomeUnavailable(result);
            break;
        case BLOCKED_USER:
        case ACCESS_DENIED_EXCEPTION:
        case AUTHORIZAION_FAILED:
            onReloadRequested(result);
            break;
        case NOT_AVAILABLE_COMMENT:
        case NOT_AVAILABLE_COMMENT_LIKE:
            onPostStatusChanged(result);
            break;
        default:
            break;
        }
    }

    @Override
    public void onPostNotFound(ApiException result) {
    }

    @Override
    public void onHomeUnavailable(ApiException result) {
    }

    @Override
    public void onReloadRequested(ApiException result) {
    }

    @Override
    public void onPostStatusChanged(ApiException result) {
    }
}
