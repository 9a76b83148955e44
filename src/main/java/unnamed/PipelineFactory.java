/*
 * Builds the channel pipeline for a SpdyConnection, in this order: read timeout, SPDY 3.1 frame
 * codec, session handler, chunked writer, and the request handler. Each build stores the timeout
 * handler and the codec on the connection and keeps the newest request handler here. The query and
 * control methods therefore act on the latest pipeline's handler. Before the first build the
 * handler is null, and those methods return -1 or false, or do nothing.
 */
package unnamed;

import org.jboss.netty.handler.codec.spdy.SpdyFrameCodec;
import org.jboss.netty.handler.codec.spdy.SpdyVersion;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.DefaultChannelPipeline;
import org.jboss.netty.handler.stream.ChunkedWriteHandler;

final class PipelineFactory
    implements ChannelPipelineFactory
{

    private final boolean useSsl;
    private BaseLegyHandler handler;
    final SpdyConnection connection;

    PipelineFactory(SpdyConnection spdyconnection)
    {
        connection = spdyconnection;
        useSsl = false;
    }

    @Override
    public final ChannelPipeline getPipeline()
    {
        ChannelPipeline defaultchannelpipeline = new DefaultChannelPipeline();
        // The timeout in seconds is the configured read timeout plus 10, never below 90. For
        // example, 100000 ms gives 110, while 60000 ms gives 70 and so becomes 90.
        int i = ConfigHolder.getInstance().getReadTimeoutMillis() / 1000 + 10;
        if(i > 90)
        {
            connection.readTimeoutHandler = new AdjustableReadTimeoutHandler(AppState.getInstance().getTimer(), i);
            defaultchannelpipeline.addLast("readTimeoutHandler", connection.readTimeoutHandler);
        } else
        {
            connection.readTimeoutHandler = new AdjustableReadTimeoutHandler(AppState.getInstance().getTimer(), 90);
            defaultchannelpipeline.addLast("readTimeoutHandler", connection.readTimeoutHandler);
        }
        connection.spdyCodec = new SpdyFrameCodec(SpdyVersion.SPDY_3_1);
        defaultchannelpipeline.addLast("spdyFrameCodec", connection.spdyCodec);
        defaultchannelpipeline.addLast("spdySessionHandler", new SpdySessionHandler());
        defaultchannelpipeline.addLast("chunkedWriteHandler", new ChunkedWriteHandler());
        handler = new LegySpdyHandler(this, connection);
        defaultchannelpipeline.addLast("legySpdyHandler", handler);
        return defaultchannelpipeline;
    }

    public final int getPendingCount()
    {
        // -1 means no pipeline has been built yet; cancelPolling treats only positive values as a
        // pending poll.
        return handler == null ? -1 : handler.pendingRequests.getPendingCount();
    }

    public final void onError(int i, Throwable throwable)
    {
        if(handler != null)
            handler.onError(i, throwable);
    }

    public final boolean hasPending(int i)
    {
        return handler == null ? false : handler.pendingRequests.hasPending(i);
    }

    public final void start()
    {
        if(handler != null)
            handler.start();
    }

    public final void clearQueue()
    {
        if(handler != null)
            handler.queue.clear();
    }
}
