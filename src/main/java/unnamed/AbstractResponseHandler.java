package unnamed;

import org.apache.thrift.TException;

/**
 * Adapts a transport listener to a ResultCallback5 and releases the request id after either
 * outcome.
 */
abstract class AbstractResponseHandler
    implements ResponseListener2
{

    private final int requestId;
    private final ResultCallback5 callback;
    final LongPollingClient client;

    AbstractResponseHandler(LongPollingClient longPollingClient, int id, ResultCallback5 resultCallback)
    {
        client = longPollingClient;
        requestId = id;
        callback = resultCallback;
    }

    @Override
    public final void onSuccess()
    {
        // If createResult or onSuccess throws, the error goes to onError, so a callback can get
        // onSuccess and then onError.
        try
        {
            Object result = createResult();
            if (callback != null)
            {
                callback.onSuccess(result);
            }
        }
        catch (Exception exception)
        {
            handleError(exception);
            return;
        }
        finally
        {
            client.releaseId(requestId);
        }
    }

    @Override
    public final void onFailure(AsyncFailure asyncFailure)
    {
        try
        {
            handleError((Exception) asyncFailure);
        }
        finally
        {
            client.releaseId(requestId);
        }
    }

    /**
     * ServiceException and TException pass through the client's handlers before reaching the
     * callback. With a null callback, the error is dropped.
     */
    private void handleError(Exception exception)
    {
        try
        {
            if (exception instanceof ServiceException)
            {
                LongPollingClient.handleServiceException((ServiceException) exception);
            } else if (exception instanceof TException)
            {
                client.onSystemException((TException) exception);
            }
        }
        catch (Exception handlerException)
        {
            // an exception from the handler replaces the original one
            exception = handlerException;
        }
        if (callback != null)
        {
            callback.onError(exception);
        }
    }

    protected abstract Object createResult();
}
