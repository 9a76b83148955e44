/*
 * Turns a receive operation's outcome into a ResultCallback call: success calls onFinished, and
 * failure passes a user-facing message to onFinishedWithPath.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.ErrorType;
import jp.quatenex.line.barato.common.access.ResultCallback;
import jp.quatenex.line.barato.util.ErrorDialogs;

final class ServiceCallbackAdapter implements ResultCallback4
{
    private final ResultCallback callback;

    public ServiceCallbackAdapter(final ResultCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onResult(final ReceiveOperation result)
    {
        this.callback.onFinished();
    }

    @Override
    public final void onFailure(final ReceiveOperation result, final Throwable e)
    {
        // A ServiceException is mapped to its defined error message, while a ConnectionException
        // and any other throwable each get a fixed string resource instead.
        if (e instanceof ServiceException)
        {
            final ResultCallback resultCallback = this.callback;
            final ErrorType errorType = ErrorType.SERVER_ERROR;
            resultCallback.onFinishedWithPath(ErrorDialogs.getDefinedErrorMessage((ServiceException)e));
        }
        else if (e instanceof ConnectionException)
        {
            final ResultCallback resultCallback2 = this.callback;
            final ErrorType errorType2 = ErrorType.NETWORK_ERROR;
            resultCallback2.onFinishedWithPath(ApplicationHolder.getApplication().getString(2131166342));
        }
        else
        {
            final ResultCallback resultCallback3 = this.callback;
            final ErrorType errorType3 = ErrorType.UNKNOWN_ERROR;
            resultCallback3.onFinishedWithPath(ApplicationHolder.getApplication().getString(2131166351));
        }
    }
}
