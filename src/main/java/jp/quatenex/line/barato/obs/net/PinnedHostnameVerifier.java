/*
 * Hostname verifier for connections made to a resolved IP address: when the name being checked
 * equals that address, the certificate is checked against the original URL's host instead, and any
 * other name goes to the default verifier unchanged.
 */
package jp.quatenex.line.barato.obs.net;

import java.net.InetAddress;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class PinnedHostnameVerifier implements HostnameVerifier
{
	final InetAddress address;
  	final URL url;

	PinnedHostnameVerifier(final InetAddress address, final URL url) {
    	this.address = address;
    	this.url = url;
  	}

  	@Override
	public final boolean verify(final String hostname, final SSLSession session) {
  		if (hostname.equalsIgnoreCase(this.address.getHostAddress())) {
      		return HttpsURLConnection.getDefaultHostnameVerifier().verify(this.url.getHost(), session);
    	}

    	return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  	}
}
