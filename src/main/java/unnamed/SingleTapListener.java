/*
 * Tap handling for the user's own video view: a confirmed single tap toggles the fragment's
 * controls only while that view fills its width, and a double tap just uses the default behaviour.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
	final VideoCallFragment owner;

	SingleTapListener(VideoCallFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) owner.myView.getLayoutParams();
		if (AppConfig3.debug) {
			new StringBuilder("myViewGesturedetector:onSingleTapConfirmed => ").append(params.width);
		}
		// A width of -1 is MATCH_PARENT, so single taps are ignored while the view is shrunk.
		if (params.width == -1) {
			owner.controlsVisible = !owner.controlsVisible;
			owner.setControlsVisible(owner.controlsVisible);
		}
		return super.onSingleTapConfirmed(e);
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		return super.onDoubleTap(e);
	}
}
