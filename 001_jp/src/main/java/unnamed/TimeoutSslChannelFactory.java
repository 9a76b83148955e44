package unnamed;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.socket.SocketChannel;

public final class TimeoutSslChannelFactory extends ClientChannelFactory
{

    private final int timeout;
    private final String host;

    @Override
    public final org.jboss.netty.channel.Channel newChannel(ChannelPipeline pipeline)
    {
        // Delegates to newSslChannel, so both entry points open TLS to host.
        return newSslChannel(pipeline);
    }

    public TimeoutSslChannelFactory(int timeout, String host)
    {
        super();
        this.timeout = timeout;
        this.host = host;
    }

    @Override
    public final SocketChannel newSslChannel(ChannelPipeline pipeline)
    {
        // host is handed on for the TLS connection to the endpoint.
        return newChannel(pipeline, host);
    }
}
