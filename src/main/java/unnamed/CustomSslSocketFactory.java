package unnamed;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Opens TLS sockets to hosts that have fixed addresses (HostAddressRegistry): the TCP connection
 * goes to the fixed address, while TLS still speaks to the host by its name.
 */
public final class CustomSslSocketFactory {
    private static final CustomSslSocketFactory instance = new CustomSslSocketFactory();

    private CustomSslSocketFactory() {
    }

    public static CustomSslSocketFactory getInstance() {
        return instance;
    }

    public final Socket createSocket(String host, int port) throws IOException {
        InetAddress address = HostAddressRegistry.getInstance().resolve(host);
        Socket plain = new Socket();
        try {
            plain.connect(address != null ? new InetSocketAddress(address, port) : new InetSocketAddress(host, port));
            SSLSocketFactory factory = (SSLSocketFactory) SSLCertificateSocketFactory.getDefault();
            SSLSocket socket = (SSLSocket) factory.createSocket(plain, host, port, true);
            socket.startHandshake();
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, socket.getSession())) {
                throw new SSLPeerUnverifiedException("Certificate does not match host " + host);
            }
            return socket;
        } catch (IOException | RuntimeException e) {
            plain.close();
            throw e;
        }
    }
}
