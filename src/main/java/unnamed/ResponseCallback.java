/*
 * Turns the raw HTTP response of an asynchronous request into a call on a ResponseListener2,
 * following the same status rules as ThriftHttpClient's blocking path. It stores the response
 * headers on the transport. On success it also stores the body there, so the listener's onSuccess
 * can read the reply back through the transport's read. Every other outcome becomes an
 * AsyncFailure passed to onFailure.
 */
package unnamed;

final class ResponseCallback
    implements HttpResponseCallback
{

    final ThriftHttpClient client;
    private final ResponseListener2 listener;

    ResponseCallback(ThriftHttpClient thriftHttpClient, ResponseListener2 responseListener)
    {
        client = thriftHttpClient;
        listener = responseListener;
    }

    @Override
    public final void onResponse(LegyRequest request, RawResponse rawResponse)
    {
        ResponseStatus status = rawResponse.getStatus();
        // Headers are stored for every status, so getResponseHeaders also works after a failure.
        client.responseHeaders = rawResponse.getHeaders();
        if (status != null)
        {
            switch (status)
            {
            case OK:
                // The body must be on the transport before onSuccess runs, because the reply is
                // parsed from it.
                client.responseBody = rawResponse.getBody();
                if (listener != null)
                {
                    listener.onSuccess();
                }
                return;

            case NO_CONTENT:
                notifyFailure(new NoContentException(client.responseHeaders));
                return;

            case LONGPOLLING_TIMEOUT:
                notifyFailure(new LongPollingTimeoutException());
                return;

            // Any other status, like a null status, falls through to the error checks below.
            default:
                break;
            }
        }
        Throwable throwable = rawResponse.getError();
        if (throwable != null)
        {
            notifyFailure(ThriftHttpClient.wrapException(throwable));
        } else if (rawResponse != null && rawResponse.getStatus() != null && rawResponse.getStatusCode() > 0)
        {
            // Example: a status with no error and code 500 gives ErrorCodeException(500); a null
            // status or a code of 0 gives the generic failure below.
            notifyFailure(new ErrorCodeException(rawResponse.getStatusCode()));
        } else
        {
            notifyFailure(new AsyncFailure((new StringBuilder("bad response status. responseStatus=")).append((Object) rawResponse.getStatus()).append(". ").append("code=").append(rawResponse.getStatusCode()).toString(), (byte) 0));
        }
    }

    private void notifyFailure(AsyncFailure asyncFailure)
    {
        // With no listener the outcome is dropped.
        if (listener != null)
        {
            listener.onFailure(asyncFailure);
        }
    }
}
