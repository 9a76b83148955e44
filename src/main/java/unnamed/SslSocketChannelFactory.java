package unnamed;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.socket.SocketChannel;

public final class SslSocketChannelFactory extends ClientChannelFactory {
	private final int timeoutMillis;
	private final String host;
	
    @Override
    public final Channel newChannel(ChannelPipeline paramChannelPipeline) {
    	return newSslChannel(paramChannelPipeline);
    }

	/**
	 * host is the TLS peer of every channel this factory creates. timeoutMillis is kept for the
	 * callers' read limit; the pipeline's read-timeout handler enforces the actual one.
	 */
	public SslSocketChannelFactory(final int timeoutMillis, String host) {
		this.timeoutMillis = timeoutMillis;
		this.host = host;
	}
    
	@Override
	public final SocketChannel newSslChannel(ChannelPipeline parama) {
        	return newChannel(parama, host);
    }
}
