package unnamed;

import com.google.zxing.common.BitMatrix;

/**
 * Holds request settings: whether the request goes over a secure connection and whether its sender
 * blocks until the answer comes, and settings set one by one, of which only handler can be read
 * back; nothing here checks their ranges.
 */
public final class RequestOptions {

	private final boolean secure;

	private final boolean blocking;

	private boolean enabled;

	private int limit;

	private int maxRetries;

	private int timeoutMs;

	private BitMatrix handler;

	public RequestOptions(boolean secure, boolean blocking) {
		this.secure = secure;
		this.blocking = blocking;
	}

	public final boolean isSecure() {
		return this.secure;
	}

	public final boolean isBlocking() {
		return this.blocking;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setLimit(int limit) {
		this.limit = limit;
	}

	public final void setMaxRetries(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	public final void setTimeoutMs(int timeoutMs) {
		this.timeoutMs = timeoutMs;
	}

	public final BitMatrix getHandler() {
		return this.handler;
	}

	public final void setHandler(BitMatrix handler) {
		this.handler = handler;
	}
}
