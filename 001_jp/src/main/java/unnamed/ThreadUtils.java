package unnamed;

public final class ThreadUtils {
	/**
	 * Pause between database retries. An interrupt is only printed, and the interrupted status is
	 * not restored.
	 */
	public static void sleepBriefly() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}
}
