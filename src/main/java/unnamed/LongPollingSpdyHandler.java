package unnamed;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelStateEvent;

/** The long-polling connection's SPDY handler: a closed channel resets the connection. */
final class LongPollingSpdyHandler extends BaseLegyHandler {
    final LongPollingPipelineFactory factory;

    LongPollingSpdyHandler(LongPollingPipelineFactory factory, LongPollingConnection connection) {
        super(connection);
        this.factory = factory;
    }

    @Override
    public final void channelClosed(ChannelHandlerContext context, ChannelStateEvent event) throws Exception {
        super.channelClosed(context, event);
        factory.owner.resetConnection();
    }
}
