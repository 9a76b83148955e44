package unnamed;

/**
 * Spdy session handler that splits combined SYN_STREAM and data frames
 * before passing the event on.
 */
public final class SpdySessionHandler extends SpdyHandlerBase implements org.jboss.netty.channel.ChannelDownstreamHandler
{

    @Override
    public final void handleDownstream(org.jboss.netty.channel.ChannelHandlerContext context, org.jboss.netty.channel.ChannelEvent event)
    {
        // For a combined message, the SYN_STREAM part is fed to the session before its data. The
        // original event still goes to super.handleDownstream afterwards.
        if(event instanceof org.jboss.netty.channel.MessageEvent)
        {
            org.jboss.netty.channel.MessageEvent messageEvent = (org.jboss.netty.channel.MessageEvent)event;
            Object obj = messageEvent.getMessage();
            if(obj instanceof SynStreamWithData)
            {
                SynStreamWithData synstreamwithdata = (SynStreamWithData)obj;
                super.handleSynStream(messageEvent, synstreamwithdata.getSynStreamFrame());
                super.handleDataFrame(context, messageEvent, synstreamwithdata.getDataFrame());
            }
        }
        super.handleDownstream(context, event);
    }

}
