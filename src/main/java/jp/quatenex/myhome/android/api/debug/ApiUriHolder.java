/*
 * Pairs a URI with a secure flag, both set only by the constructor.
 */
package jp.quatenex.myhome.android.api.debug;

import java.net.URI;

public final class ApiUriHolder {

	private URI uri;

	private boolean secure;

	public ApiUriHolder(URI uri, boolean secure) {
		this.uri = uri;
		this.secure = secure;
	}
}
