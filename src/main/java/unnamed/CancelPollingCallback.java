package unnamed;

final class CancelPollingCallback
    implements HttpResponseCallback
{

    final BaseConnection connection;
    final int requestId;
    final HttpResponseCallback listener;

    /**
     * Here i is the stream id of the long poll that cancelPolling read before sending the cancel.
     */
    CancelPollingCallback(BaseConnection spdyconnection, int i, HttpResponseCallback responsecallback)
    {
        connection = spdyconnection;
        requestId = i;
        listener = responsecallback;
    }

    @Override
    public final void onResponse(LegyRequest legyrequest, RawResponse legyresponse)
    {
        try
        {
            int i = legyresponse.getStatusCode();
            // A timed-out cancel resets the connection and fails poll j if it was sent after the
            // cancelled one.
            if(i <= 0 && (legyresponse.getError() instanceof org.jboss.netty.handler.timeout.TimeoutException))
            {
                connection.resetConnection();
                int j = connection.getPendingCount();
                if(requestId < j)
                    connection.failRequest(j, new LegyCancelPollingException());
                AnalyticsLogger.newEvent(EventCode.Net_Cancel_Polling_Timeout.getCode()).send();
            } else
                switch(i)
                {
                case 205: 
                    AnalyticsLogger.newEvent(EventCode.Net_Cancel_Polling_205.getCode()).send();
                    connection.resetConnection();
                    break;
                }
        }
        finally
        {
            // Runs even if the checks above throw, so entry requestId is failed and the listener
            // is always called.
            if(connection.hasPending(requestId))
                connection.failRequest(requestId, new LegyCancelPollingException());
            if(listener != null)
                listener.onResponse(legyrequest, legyresponse);
        }
        return;
    }
}
