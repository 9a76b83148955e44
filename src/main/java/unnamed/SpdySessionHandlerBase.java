package unnamed;

import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.handler.codec.spdy.SpdyDataFrame;
import org.jboss.netty.handler.codec.spdy.SpdySynStreamFrame;

/**
 * The long-polling connection's session handler: SpdyHandlerBase for requests bundled as
 * LegySynStreamFrame.
 */
public class SpdySessionHandlerBase extends SpdyHandlerBase {

    protected final void sendSynStreamFrame(MessageEvent event, SpdySynStreamFrame frame) {
        handleSynStream(event, frame);
    }

    protected final void sendDataFrame(ChannelHandlerContext context, MessageEvent event, SpdyDataFrame frame) {
        handleDataFrame(context, event, frame);
    }

    @Override
    protected boolean isCombined(Object message) {
        return message instanceof LegySynStreamFrame;
    }
}
