/*
 * Runnable that performs the manager's non-immediate chat load on an executor thread, passing the
 * given delay through unchanged.
 */
package unnamed;

final class DelayedLoadTask implements Runnable {
	final DestructionManager manager;
	final String chatId;
	final long delay;

	DelayedLoadTask(DestructionManager manager, String chatId, long delay) {
		this.manager = manager;
		this.chatId = chatId;
		this.delay = delay;
	}

	public final void run() {
		(new DestructionTask(manager)).loadChat(chatId, delay, false);
	}
}
