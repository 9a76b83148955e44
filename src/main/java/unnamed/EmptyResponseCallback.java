/*
 * Response callback whose onResponse does nothing; SpdyConnection passes it with the
 * background-state notice.
 */
package unnamed;

final class EmptyResponseCallback
    implements HttpResponseCallback
{

    final SpdyConnection connection;

    EmptyResponseCallback(SpdyConnection spdyconnection)
    {
        connection = spdyconnection;
    }

    @Override
    public final void onResponse(LegyRequest legyrequest, RawResponse legyresponse)
    {
    }
}
