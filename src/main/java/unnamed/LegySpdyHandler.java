/*
 * Request handler for the SPDY pipeline. When the channel closes, the base class handles the close
 * first, and then the connection held by the pipeline factory is reset.
 */
package unnamed;

final class LegySpdyHandler extends BaseLegyHandler
{

    final PipelineFactory factory;

    LegySpdyHandler(PipelineFactory pipelinefactory, SpdyConnection spdyconnection)
    {
        super(spdyconnection);
        factory = pipelinefactory;
    }

    @Override
    public final void channelClosed(org.jboss.netty.channel.ChannelHandlerContext context, org.jboss.netty.channel.ChannelStateEvent event) throws Exception
    {
        super.channelClosed(context, event);
        factory.connection.resetConnection();
    }
}
