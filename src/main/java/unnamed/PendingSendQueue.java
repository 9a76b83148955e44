package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * While enabled, message sends wait here and run one at a time, in the order they were queued, so
 * the server receives a chat's messages in the order they were written.
 */
public final class PendingSendQueue {

	private static final PendingSendQueue instance = new PendingSendQueue();

	private static volatile boolean enabled;

	private final ExecutorService worker = Executors.newSingleThreadExecutor();

	private PendingSendQueue() {
	}

	public static PendingSendQueue getInstance() {
		return instance;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	/** Queues the send; each send runs to its request's end before the next starts. */
	public void enqueue(SendMessageTask2 task) {
		worker.execute(task);
	}
}
