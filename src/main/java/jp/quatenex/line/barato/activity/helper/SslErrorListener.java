/*
 * Error listener that sets SslDateErrorHelper.sslErrorSeen when an SSLHandshakeException arrives
 * while the clock is before the helper's cutoff; other errors are ignored.
 */
package jp.quatenex.line.barato.activity.helper;

import java.util.Date;

import javax.net.ssl.SSLHandshakeException;

import unnamed.ExceptionListener;

public final class SslErrorListener implements ExceptionListener {

	@Override
	public final void onError(Throwable e) {
        if (e != null && e instanceof SSLHandshakeException && (new Date().getTime() < SslDateErrorHelper.cutoffTime)) {
            SslDateErrorHelper.sslErrorSeen  = true; 
        }
	}
}
