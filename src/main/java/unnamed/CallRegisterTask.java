/*
 * Background job that loads the call target's profile thumbnail with the voice fragment as
 * callback, swallowing any exception or out-of-memory error.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.ProfileThumbnailLoader;

final class CallRegisterTask implements Runnable {
	final VoiceCallFragment owner;

	CallRegisterTask(VoiceCallFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			ProfileThumbnailLoader.getInstance().load(VoipInfo.getTargetMid(), owner);
		} catch (OutOfMemoryError e) {
			// ignored
		} catch (Exception e) {
			// ignored
		}
	}
}
