/*
 * Runs showContent on the list fragment, reached through the waiting task that posted it.
 */
package unnamed;

final class PostRunnable implements Runnable {
	final LoadTimeoutRunnable owner;
	PostRunnable(LoadTimeoutRunnable instance) {
		super();
		this.owner = instance;
	}

	@Override
	public final void run() {
		this.owner.owner.showContent();
	}
}
