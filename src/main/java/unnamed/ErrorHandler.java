package unnamed;

/**
 * Hands a failed home request to the listener callback that fits it: maintenance, a post error
 * code the server sent, or any other failure.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Exception e, HomeLoadListener listener) {
        if (e instanceof TimeRange) {
            listener.onLoadSuccess((TimeRange) e);
        } else if (e instanceof ApiException) {
            ApiException error = (ApiException) e;
            if (error.code == ApiErrorDispatcher.UPDATE_REQUIRED) {
                listener.onUpdateStarted(error);
                return;
            }
            if (ApiErrorException.matches(error.code)) {
                listener.onItemRead(error);
                return;
            }
            switch (PostErrorCode.fromCode(error.code)) {
            case DELETED_POST:
            case BLINDED_POST:
                listener.onItemAdded(error);
                break;
            case NOTFOUND_LINE_USER:
            case HOME_INACTIVE:
                listener.onItemEdited(error);
                break;
            case ACCESS_DENIED_EXCEPTION:
            case AUTHORIZAION_FAILED:
                listener.onItemDeleted(error);
                break;
            case BLOCKED_USER:
                listener.onItemReloaded(error);
                break;
            default:
                listener.onItemLoaded(error);
                break;
            }
        } else {
            listener.onLoadFailed(e);
        }
    }

    public static void handleError(Exception e, HomeLoadListener listener) {
        handle(e, listener);
    }
}
