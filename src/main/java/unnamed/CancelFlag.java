/*
 * Holds the cancel flag of one MediaAttachmentTask: cancel sets it, and copy loops call
 * checkCancelled to stop with CancelledException.
 */
package unnamed;

import jp.quatenex.line.barato.obs.net.CancelledException;

final class CancelFlag {
	final MediaAttachmentTask owner;
	boolean cancelled;

	CancelFlag(MediaAttachmentTask owner) {
		this.owner = owner;
		cancelled = false;
	}

	/**
	 * キャンセルされていれば、CancelledExceptionをスローする
	 *
	 * @throws CancelledException
	 */
	public final void checkCancelled() throws CancelledException {
		if (cancelled) {
			throw new CancelledException();
		}
	}
}
