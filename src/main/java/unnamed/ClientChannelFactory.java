package unnamed;

import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFactory;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.socket.SocketChannel;
import org.jboss.netty.channel.socket.oio.OioClientSocketChannelFactory;
import org.jboss.netty.handler.ssl.SslHandler;

/**
 * Makes the blocking-I/O client channels of the connections to the talk server, each with its own
 * worker thread. A channel to a TLS host gets an SslHandler at the front of its pipeline, which
 * shakes hands as soon as the socket connects.
 */
public class ClientChannelFactory implements ChannelFactory {

    private final OioClientSocketChannelFactory channels = new OioClientSocketChannelFactory(Executors.newCachedThreadPool());

    @Override
    public Channel newChannel(ChannelPipeline pipeline) {
        return channels.newChannel(pipeline);
    }

    /**
     * A TLS channel without a known host name.
     */
    public SocketChannel newSslChannel(ChannelPipeline pipeline) {
        return newChannel(pipeline, null);
    }

    protected final SocketChannel newChannel(ChannelPipeline pipeline, String sslHost) {
        try {
            SSLEngine engine = sslHost == null ? SSLContext.getDefault().createSSLEngine()
                    : SSLContext.getDefault().createSSLEngine(sslHost, 443);
            engine.setUseClientMode(true);
            if (sslHost != null) {
                SSLParameters params = engine.getSSLParameters();
                params.setEndpointIdentificationAlgorithm("HTTPS");
                engine.setSSLParameters(params);
            }
            SslHandler ssl = new SslHandler(engine);
            ssl.setIssueHandshake(true);
            pipeline.addFirst("ssl", ssl);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return channels.newChannel(pipeline);
    }

    @Override
    public void shutdown() {
        channels.shutdown();
    }

    @Override
    public void releaseExternalResources() {
        channels.releaseExternalResources();
    }
}
