package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Watches message sends while enabled: it takes a send that
 * failed or timed out back for a few delayed retries of the same task instead of marking it failed.
 */
public final class OperationMonitor {

	static final int MAX_RETRIES = 3;

	static final long RETRY_DELAY_MS = 5000L;

	private static final OperationMonitor instance = new OperationMonitor();

	private static volatile boolean enabled;

	/** Retries made so far, by message id; an entry is dropped once the send's outcome is recorded. */
	private final Map<Long, Integer> retries = new HashMap<Long, Integer>();

	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	private OperationMonitor() {
	}

	public static OperationMonitor getInstance() {
		return instance;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean on) {
		enabled = on;
	}

	/** The send of messageId has ended, successfully or not: its retry count starts over. */
	public synchronized void record(boolean success, long messageId) {
		retries.remove(Long.valueOf(messageId));
	}

	/**
	 * Schedules the task to run again and returns true while it has retries left; otherwise ends the
	 * count and returns false, so the caller marks the message failed.
	 */
	public boolean tryCancel(final SendMessageTask2 task) {
		final long messageId = task.getMessage().getId().longValue();
		synchronized (this) {
			final Integer done = retries.get(Long.valueOf(messageId));
			final int count = done == null ? 0 : done.intValue();
			if (count >= MAX_RETRIES) {
				record(false, messageId);
				return false;
			}
			retries.put(Long.valueOf(messageId), Integer.valueOf(count + 1));
		}
		scheduler.schedule(new Runnable() {
			@Override
			public void run() {
				ApiClient.getInstance().execute(task);
			}
		}, RETRY_DELAY_MS, TimeUnit.MILLISECONDS);
		return true;
	}
}
