/*
 * Carries a single message id value back from a history page search.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

final class MessageIdResult
{
	final long messageId;

	public MessageIdResult(long messageId)
	{
		this.messageId = messageId;
	}
}
