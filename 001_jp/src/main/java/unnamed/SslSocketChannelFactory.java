package unnamed;

import android.net.SSLCertificateSocketFactory;

import javax.net.ssl.SSLSocket;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelPipeline;

public final class SslSocketChannelFactory extends ClientChannelFactory {
	private final int timeoutMillis;
	private final String host;
	
    @Override
    public final Channel newChannel(ChannelPipeline paramChannelPipeline) {
    	return newSslChannel(paramChannelPipeline);
    }

	/**
	 * timeoutMillis is applied as each SSL socket's SO_TIMEOUT. host is handed to every channel
	 * this factory creates.
	 */
	public SslSocketChannelFactory(final int timeoutMillis, String host) {
		this.timeoutMillis = timeoutMillis;
		this.host = host;
	}
    
	@Override
	public final SocketChannel newSslChannel(ChannelPipeline parama) {
        	SSLSocket ssl = null;
        	try {
        		// A new socket is created for every channel.
        		ssl = (SSLSocket) SSLCertificateSocketFactory.getDefault().createSocket();
        		ssl.setSoTimeout(timeoutMillis);
        	} catch(Exception e) {}
        	return new LegyClientSocketChannel(this, parama, sink, ssl, host);
    }
}
