/*
 * Checked exception for a transfer stopped by a cancel check, optionally carrying the cancel
 * reason.
 */
package jp.quatenex.line.barato.obs.net;

public class CancelledException extends Exception {
	private static final long serialVersionUID = 1L;

	public CancelledException() {
	}

	public CancelledException(String message) {
		super(message);
	}
}
