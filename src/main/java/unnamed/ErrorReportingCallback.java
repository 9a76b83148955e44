/*
 * Wraps a ResultCallback so that an operation's outcome arrives as onFinished on success, or as
 * onFinishedWithPath with a message for the user on failure. AppAccessImpl's friend operations
 * hand it to ApiClient.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.ResultCallback;
import jp.quatenex.line.barato.common.access.ErrorType;
import jp.quatenex.line.barato.util.DialogHelper;

/**
 * Adapts an operation result to ResultCallback. Service errors report the service's message.
 * Network and other errors report fixed string resources.
 */
final class ErrorReportingCallback implements ResultCallback4
{
    private final ResultCallback callback;

    public ErrorReportingCallback(ResultCallback callback)
    {
        this.callback = callback;
    }

    /**
     * The operation itself is not passed on; success only triggers onFinished.
     */
    @Override
    public void onResult(ReceiveOperation operation) {
        callback.onFinished();
    }

    @Override
    public void onFailure(ReceiveOperation operation, Throwable thrown) {
        // ServiceException is checked first and gets its message from DialogHelper.
        // NetworkException and anything else get fixed string resources.
        if (thrown instanceof ServiceException) {
            ErrorType errorType = ErrorType.SERVER_ERROR;
            callback.onFinishedWithPath(DialogHelper.getServiceErrorMessage((ServiceException) thrown));
        } else if (thrown instanceof NetworkException) {
            ErrorType errorType = ErrorType.NETWORK_ERROR;
            callback.onFinishedWithPath(ApplicationHolder.get().getString(R.string.connecterror_request_to_disturb));
        } else {
            ErrorType errorType = ErrorType.UNKNOWN_ERROR;
            callback.onFinishedWithPath(ApplicationHolder.get().getString(R.string.connecterror_message_header_prefix));
        }
    }
}
