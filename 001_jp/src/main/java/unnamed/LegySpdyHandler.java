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
    public final void a(org.jboss.netty.channel.p context, org.jboss.netty.channel.au event)
    {
        // Lets the base handler process the event first, then resets the owning connection.
        super.a(context, event);
        factory.connection.resetConnection();
    }
}
