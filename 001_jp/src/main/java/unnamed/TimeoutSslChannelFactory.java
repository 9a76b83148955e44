package unnamed;

import android.net.SSLCertificateSocketFactory;

import javax.net.ssl.SSLSocket;

import org.jboss.netty.channel.ChannelPipeline;

public final class TimeoutSslChannelFactory extends SocketChannelFactory
{

    private final int timeout;
    private final String host;

    @Override
    public final org.jboss.netty.channel.Channel newChannel(ChannelPipeline pipeline)
    {
        // Delegates to createSocketChannel, so both entry points apply the read timeout.
        return createSocketChannel(pipeline);
    }

    public TimeoutSslChannelFactory(int timeout, String host)
    {
        super();
        this.timeout = timeout;
        this.host = host;
    }

    @Override
    public final SocketChannel createSocketChannel(ChannelPipeline pipeline)
    {
        SSLSocket sslsocket = null;
        try
        {
            // If creating the socket fails, the exception is swallowed and sslsocket stays null.
            sslsocket = (SSLSocket)SSLCertificateSocketFactory.getDefault().createSocket();
            sslsocket.setSoTimeout(timeout);
        }
        catch(Exception exception) { }
        // host is handed on for the SSL connection to the endpoint.
        return new SslSocketChannel(this, pipeline, executor, sslsocket, host);
    }
}
