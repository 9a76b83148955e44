package unnamed;

import com.google.zxing.common.BitMatrix;

/**
 * Holds request settings set one by one; nothing here checks their ranges, and only handler can be
 * read back.
 */
public final class RequestOptions {

	private boolean enabled;

	private int limit;

	private int maxRetries;

	private int timeoutMs;

	private BitMatrix handler;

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
