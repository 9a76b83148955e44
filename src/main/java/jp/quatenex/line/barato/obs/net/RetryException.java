/*
 * Checked signal that an attempt should be repeated on another connection.
 */
package jp.quatenex.line.barato.obs.net;

public final class RetryException extends Exception {
	private static final long serialVersionUID = 1L;
}
