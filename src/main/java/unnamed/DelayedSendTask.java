/*
 * Runnable that carries scheduleDestruction's arguments onto an executor thread and calls
 * DestructionTask.scheduleDestruction with updateDb true, so the message's stored parameters are
 * rewritten before its destruction entry is inserted and timed.
 */
package unnamed;

final class DelayedSendTask implements Runnable {
	final DestructionManager manager;
	final String chatId;
	final String messageId;
	final ChatHistoryParameters chat;
	final long expireTime;

	DelayedSendTask(DestructionManager manager, String chatId, String messageId, ChatHistoryParameters chat, long expireTime) {
		this.manager = manager;
		this.chatId = chatId;
		this.messageId = messageId;
		this.chat = chat;
		this.expireTime = expireTime;
	}

	public final void run() {
		(new DestructionTask(manager)).scheduleDestruction(chatId, messageId, chat, expireTime, true);
	}
}
