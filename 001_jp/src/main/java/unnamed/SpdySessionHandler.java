package unnamed;

/**
 * Spdy session handler that splits combined SYN_STREAM and data frames
 * before passing the event on.
 */
public final class SpdySessionHandler extends SpdyHandlerBase implements org.jboss.netty.channel.o
{

    @Override
    public final void a(org.jboss.netty.channel.p context, org.jboss.netty.channel.g event)
    {
        // For a combined message, the SYN_STREAM part is fed to the session before its data. The
        // original event still goes to super.a afterwards.
        if(event instanceof org.jboss.netty.channel.ay)
        {
            org.jboss.netty.channel.ay messageEvent = (org.jboss.netty.channel.ay)event;
            Object obj = messageEvent.c();
            if(obj instanceof SynStreamWithData)
            {
                SynStreamWithData synstreamwithdata = (SynStreamWithData)obj;
                super.handleSynStream(messageEvent, synstreamwithdata.getSynStreamFrame());
                super.handleDataFrame(context, messageEvent, synstreamwithdata.getDataFrame());
            }
        }
        super.a(context, event);
    }

}
