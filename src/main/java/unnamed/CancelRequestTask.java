/*
 * Runs as a task that sends a SPDY RST_STREAM frame with CANCEL status for one stream on the
 * connection. A LegyException from the send is caught and dropped.
 */
package unnamed;

import org.jboss.netty.handler.codec.spdy.DefaultSpdyRstStreamFrame;
import org.jboss.netty.handler.codec.spdy.SpdyStreamStatus;

import jp.quatenex.line.barato.util.SafeRunnable;

final class CancelRequestTask extends SafeRunnable
{

    final BaseConnection connection;
    final int requestId;

    CancelRequestTask(BaseConnection spdyconnection, int i)
    {
        super();
        connection = spdyconnection;
        requestId = i;
    }

    @Override
    protected final void doRun()
    {
        try
        {
            // The stream id given at construction becomes the id of the reset frame.
            connection.sendFrame(new DefaultSpdyRstStreamFrame(requestId, SpdyStreamStatus.CANCEL));
        }
        catch(LegyException legyexception) { }
    }

}
