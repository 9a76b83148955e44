/*
 * Gesture handling for the video call screen: a double tap flips proximity mode, and a confirmed
 * single tap toggles the fragment's controls.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final VideoCallFragment owner;

	DoubleTapListener(VideoCallFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		// The host is told the new mode before VoipInfo stores it.
		boolean isProximityMode = !VoipInfo.isProximityEnabled();
		owner.host.onProximityModeChanged(isProximityMode);
		VoipInfo.setProximityEnabled(isProximityMode);
		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		owner.controlsVisible = !owner.controlsVisible;
		owner.setControlsVisible(owner.controlsVisible);
		return super.onSingleTapConfirmed(e);
	}
}
