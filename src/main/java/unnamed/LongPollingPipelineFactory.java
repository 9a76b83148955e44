/*
 * Builds the Netty pipeline for a long-polling connection and keeps the last SPDY request handler
 * it created. The connection uses that handler to ask about pending streams, report errors or
 * clear the queue. Each getPipeline call also stores its read-timeout handler and SPDY codec on
 * the owning connection. Before any pipeline exists, the accessors answer -1 or false, or do
 * nothing.
 */
package unnamed;

import org.jboss.netty.handler.codec.spdy.SpdyFrameCodec;
import org.jboss.netty.handler.codec.spdy.SpdyVersion;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.DefaultChannelPipeline;

final class LongPollingPipelineFactory implements ChannelPipelineFactory {
    final LongPollingConnection owner;
    private BaseLegyHandler spdyHandler;
    private final boolean closed;

    LongPollingPipelineFactory(LongPollingConnection owner)
    {
        super();
        this.owner = owner;
        closed = false;
    }

    @Override
    public final ChannelPipeline getPipeline() {
        final ChannelPipeline pipeline = new DefaultChannelPipeline();
        
        // configured socket timeout plus 10 seconds
        final int clientSocketTimeout = ConfigHolder.getInstance().getReadTimeoutMillis() / 1000 + 10;

        // read timeout is at least 90 seconds
        if (clientSocketTimeout > 90) {
        	owner.readTimeoutHandler = new AdjustableReadTimeoutHandler(AppState.getInstance().getTimer(), clientSocketTimeout);
            pipeline.addLast("readTimeoutHandler", owner.readTimeoutHandler);
        } else {
        	owner.readTimeoutHandler = new AdjustableReadTimeoutHandler(AppState.getInstance().getTimer(), 90);
            pipeline.addLast("readTimeoutHandler", owner.readTimeoutHandler);
        }
        // Order matters here. Written messages pass from the last handler toward the first, so a
        // LegySynStreamFrame from the request handler is split into SYN_STREAM and data frames
        // before the SPDY 3.1 codec encodes them. On the way in, the read-timeout handler sees
        // traffic first.
        owner.spdyCodec = new SpdyFrameCodec(SpdyVersion.SPDY_3_1);
        pipeline.addLast("spdyFrameCodec", owner.spdyCodec);
        pipeline.addLast("spdySessionHandler", new LegySpdyFrameHandler());
        pipeline.addLast("chunkedWriteHandler", new org.jboss.netty.handler.stream.ChunkedWriteHandler());
        // Replaces any earlier handler, so later queries see only the newest pipeline.
        spdyHandler = new LongPollingSpdyHandler(this, owner);
        pipeline.addLast("legySpdyHandler", spdyHandler);

        return pipeline;
    }

    public final int getPendingCount() {
        return spdyHandler != null ? spdyHandler.pendingRequests.getPendingCount() : -1;
    }

    public final void notifyError(int cSize, Throwable error) {
        if (spdyHandler != null) {
            spdyHandler.onError(cSize, error);
        }
    }

    public final boolean isPending(int streamId) {
        return spdyHandler != null ? spdyHandler.pendingRequests.hasPending(streamId) : false;
    }

    public final void stop() {
        if (spdyHandler != null) {
            spdyHandler.start();
        }
    }

    public final void clearSessions() {
        if (spdyHandler != null)
            spdyHandler.queue.clear();
    }
}
