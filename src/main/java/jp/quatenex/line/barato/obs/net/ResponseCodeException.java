/*
 * IOException subclass that downloads throw for HTTP 403 and 404, so callers can catch these apart
 * from other failures.
 */
package jp.quatenex.line.barato.obs.net;

import java.io.IOException;

public class ResponseCodeException extends IOException {
	private static final long serialVersionUID = 1L;

	public ResponseCodeException() {
	}

	public ResponseCodeException(String message) {
		super(message);
	}
}
