package unnamed;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.socket.SocketChannel;

/**
 * Makes the TLS channels of the talk connection to one host, giving each the connect timeout.
 */
public final class TimeoutSslChannelFactory extends ClientChannelFactory
{

    private final int timeout;
    private final String host;

    @Override
    public final org.jboss.netty.channel.Channel newChannel(ChannelPipeline pipeline)
    {
        // Delegates to createSocketChannel, so both entry points apply the timeout.
        return createSocketChannel(pipeline);
    }

    public TimeoutSslChannelFactory(int timeout, String host)
    {
        super();
        this.timeout = timeout;
        this.host = host;
    }

    public final SocketChannel createSocketChannel(ChannelPipeline pipeline)
    {
        // host is handed on for the TLS connection to the endpoint.
        SocketChannel channel = newChannel(pipeline, host);
        channel.getConfig().setConnectTimeoutMillis(timeout);
        return channel;
    }
}
