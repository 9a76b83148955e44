package unnamed;

public final class ThreadUtils {
	/**
	 * Pause between database retries. An interrupt is printed, and the interrupted status is
	 * restored.
	 */
	public static void sleepBriefly() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}
}
