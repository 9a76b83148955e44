package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap toggles full screen and a confirmed single tap toggles the controls.
 */
final class TapGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final VideoCallFragment	owner;

	TapGestureListener(VideoCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean onDoubleTap(final MotionEvent e)
	{
		// The renderer and CallState both receive the same negated value, so they stay in step.
		final boolean targetFullScreen = !CallState.isFullScreen();
		owner.host.setFullScreenRender(targetFullScreen);
		CallState.setFullScreen(targetFullScreen);

		return super.onDoubleTap(e);
	}

	@Override
	public final boolean onSingleTapConfirmed(final MotionEvent e)
	{
		// The flag flips before setControlsVisible, which receives the new value.
		owner.controlsVisible = !owner.controlsVisible;
		owner.setControlsVisible(owner.controlsVisible);
		return super.onSingleTapConfirmed(e);
	}
}
