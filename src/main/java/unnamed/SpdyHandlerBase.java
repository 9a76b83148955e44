package unnamed;

import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.DownstreamMessageEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.handler.codec.spdy.SpdyDataFrame;
import org.jboss.netty.handler.codec.spdy.SpdySessionHandler;
import org.jboss.netty.handler.codec.spdy.SpdySynStreamFrame;
import org.jboss.netty.handler.codec.spdy.SpdyVersion;

/**
 * The client's SPDY/3.1 session handler, taught to send a request whose SYN_STREAM and first DATA
 * frame travel down the pipeline as one message: a subclass splits the message and hands both
 * frames to the session here, which opens the stream and sends them in order; the combined message
 * itself then goes no further, and its write completes with the data frame's.
 */
public class SpdyHandlerBase extends SpdySessionHandler {

    public SpdyHandlerBase() {
        super(SpdyVersion.SPDY_3_1, false);
    }

    protected final void handleSynStream(MessageEvent event, SpdySynStreamFrame frame) {
        ChannelHandlerContext context = event.getChannel().getPipeline().getContext(this);
        send(context, new DownstreamMessageEvent(event.getChannel(), Channels.future(event.getChannel()), frame,
                event.getRemoteAddress()));
    }

    protected final void handleDataFrame(ChannelHandlerContext context, MessageEvent event, SpdyDataFrame frame) {
        if (frame == null) {
            event.getFuture().setSuccess();
            return;
        }
        send(context, new DownstreamMessageEvent(event.getChannel(), event.getFuture(), frame, event.getRemoteAddress()));
    }

    /** Whether the message bundles a SYN_STREAM with its data. */
    protected boolean isCombined(Object message) {
        return message instanceof SynStreamWithData;
    }

    @Override
    public void handleDownstream(ChannelHandlerContext context, ChannelEvent event) {
        if (event instanceof MessageEvent && isCombined(((MessageEvent) event).getMessage())) {
            return;
        }
        send(context, event);
    }

    private void send(ChannelHandlerContext context, ChannelEvent event) {
        try {
            super.handleDownstream(context, event);
        } catch (Exception e) {
            throw SpdyHandlerBase.<RuntimeException>rethrow(e);
        }
    }

    /** Lets the pipeline see the checked exception as it is. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
