/*
 * Feeds each touch event to an optional gesture detector, then lets the video fragment's own touch
 * handler decide whether the event is consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener with gesture detecting.
 */
final class DetectorTouchListener implements View.OnTouchListener
{
	final VideoCallFragment owner;

	private GestureDetector detector;
	
	DetectorTouchListener(VideoCallFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (detector != null) detector.onTouchEvent(event);

		return owner.onMyViewTouch(event);
	}

	/**
	 * Returns this listener so the detector can be set and the listener attached in one chained
	 * call.
	 */
	public final View.OnTouchListener setDetector(GestureDetector detector)
	{
		this.detector = detector;
		return this;
	}
}
