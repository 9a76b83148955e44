/*
 * DrawableRenderer queues this; each run spends one pending frame, floored at zero, and
 * invalidates the drawable so that draw runs again.
 */
package jp.quatenex.toybox.drawablefactory;

/* package */ final class FrameRunnable implements Runnable {

	final DrawableRenderer owner;

	FrameRunnable(DrawableRenderer owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.animState.pendingFrames--;
		if (owner.animState.pendingFrames < 0) {
			owner.animState.pendingFrames = 0;
		}
		owner.drawable.invalidateSelf();
	}
}
