/*
 * Teardown run on its own thread: it releases the controller's session, then passes the push data
 * to VoipManager and resets it.
 */
package unnamed;

final class CallReleaseTask implements Runnable {
	final FreeCallEventListener owner;
	final byte[] releaseData;

	CallReleaseTask(FreeCallEventListener owner, byte[] releaseData) {
		this.owner = owner;
		this.releaseData = releaseData;
	}

	@Override
	public final void run() {
		owner.owner.releaseSession();
		VoipManager.processPushData(releaseData);
		VoipManager.reset();
	}
}
