/*
 * Opens HttpURLConnections for a URL string, optionally after HttpUtils.addParams rewrites it.
 * When HostAddressRegistry is enabled for the URL and resolves its host, the connection goes to
 * the resolved address, with the host name sent in the Host header and, for HTTPS, a
 * PinnedHostnameVerifier built from the address and URL. Otherwise the URL is opened as is. Every
 * HTTPS connection gets the socket factory from createSslSocketFactory.
 */
package jp.quatenex.line.barato.obs.net;

import android.net.SSLCertificateSocketFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import unnamed.HostAddressRegistry;
import unnamed.HttpUtils;
import unnamed.StringUtils;

public final class ConnectionFactory {

    /**
     * Returns a connection that is not yet connected, so callers still set the method and headers.
     * The enabled check reads urlString before addParams, while the host comes from the rewritten
     * URL.
     */
    public static HttpURLConnection openConnection(String urlString, boolean addToParam) throws IOException {
        HttpURLConnection conn = null;
        String url = null;
        if (addToParam) {
            url = HttpUtils.addParams(urlString);
        } else {
            url = urlString;
        }
        URL original = new URL(url);
        String host = null;
        InetAddress address = null;

        // connect to a resolved address directly and keep the original host for the Host header and TLS check
        if (HostAddressRegistry.getInstance().isEnabled(urlString)) {
            HostAddressRegistry dns = HostAddressRegistry.getInstance();
            host = original.getHost();
            address = dns.resolve(host);
            // A null address falls through to opening the URL normally, so a failed resolution is
            // not an error.
            if (address != null) {
                String query = original.getQuery();
                String suffix = StringUtils.isNotEmpty(query) ? (query = "?" + query) : "";
                URL addrUrl = new URL(original.getProtocol(), address.getHostAddress(), original.getPort(), original.getPath() + suffix);
                conn = (HttpURLConnection) addrUrl.openConnection();
                conn.setRequestProperty("Host", host);

                if (conn instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(createSslSocketFactory());
                    ((HttpsURLConnection) conn).setHostnameVerifier(new PinnedHostnameVerifier(address, original));
                }
                return conn;
            }
        }
        conn = (HttpURLConnection) original.openConnection();
        if (conn instanceof HttpsURLConnection) {
            ((HttpsURLConnection) conn).setSSLSocketFactory(createSslSocketFactory());
        }
        return conn;
    }

    /**
     * Turns any failure into an IOException, so callers of openConnection only handle that type.
     */
    private static SSLSocketFactory createSslSocketFactory() throws IOException {
        try {
            return (SSLSocketFactory) SSLCertificateSocketFactory.getDefault();
        } catch (Exception e) {
            throw new IOException("failed getSSLSocketFactory.");
        }
    }
}
