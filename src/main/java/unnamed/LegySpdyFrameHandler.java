package unnamed;

import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.MessageEvent;

/**
 * A written LegySynStreamFrame goes out as SYN_STREAM first, then its data frame, since a SPDY
 * stream must be opened before data is sent on it. Every event, that one included, is then passed
 * on to super.handleDownstream.
 */
public final class LegySpdyFrameHandler extends SpdySessionHandlerBase implements org.jboss.netty.channel.ChannelDownstreamHandler {

	@Override
	 public final void handleDownstream(ChannelHandlerContext paramChannelHandlerContext, ChannelEvent paramChannelEvent) {
		
		if (paramChannelEvent instanceof MessageEvent) {
			final MessageEvent mesageEvt = (MessageEvent) paramChannelEvent;
			final Object msgObj = mesageEvt.getMessage();
			
			if (msgObj instanceof LegySynStreamFrame) {
				
				// convert our 'custom' message to spdySynStreamFrame and spdyDataFrame. 
				final LegySynStreamFrame legySpdySynStreamFrame = (LegySynStreamFrame) msgObj;
				super.sendSynStreamFrame(mesageEvt, legySpdySynStreamFrame.getSynStreamFrame());
				super.sendDataFrame(paramChannelHandlerContext, mesageEvt, legySpdySynStreamFrame.getDataFrame());
			}
		}
		super.handleDownstream(paramChannelHandlerContext, paramChannelEvent);
	}

}
