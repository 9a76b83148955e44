package unnamed;

import jp.quatenex.line.barato.util.SafeRunnable;

final class CancelRequestTask extends SafeRunnable
{

    final SpdyConnection connection;
    final int requestId;

    CancelRequestTask(SpdyConnection spdyconnection, int i)
    {
        super();
        connection = spdyconnection;
        requestId = i;
    }

    @Override
    protected final void doRun()
    {
        // Sends a cancel frame for the given request id; a failed send is silently dropped.
        try
        {
            connection.sendFrame(new CancelFrame(requestId));
        }
        catch(LegyException legyexception) { }
    }

}
