/*
 * Immutable outcome passed to listeners: the success flag, the message record involved (possibly
 * null) and the exception on failure.
 */
package unnamed;

public final class DestructionResult {
	public final MessageRecord chat;
	public final boolean success;
	public final Exception error;

	DestructionResult(boolean success, MessageRecord chat, Exception error) {
		this.chat = chat;
		this.success = success;
		this.error = error;
	}
}
