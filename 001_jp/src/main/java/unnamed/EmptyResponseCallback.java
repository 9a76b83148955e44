package unnamed;

final class EmptyResponseCallback
    implements ResponseCallback
{

    final SpdyConnection connection;

    EmptyResponseCallback(SpdyConnection spdyconnection)
    {
        connection = spdyconnection;
    }

    @Override
    public final void onResponse(LegyRequest legyrequest, LegyResponse legyresponse)
    {
    }
}
