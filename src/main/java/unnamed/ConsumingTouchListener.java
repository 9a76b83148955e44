package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that passes events to its gesture detector and consumes every event.
 */
final class ConsumingTouchListener implements View.OnTouchListener
{
	final VideoCallFragment	owner;

	private GestureDetector detector;
	
	ConsumingTouchListener(VideoCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		if (detector != null) detector.onTouchEvent(event);
		// Always returns true, so views beneath never get the touch, even when no detector is set.
		return true;
	}

	/**
	 * Returns this for chaining; a null detector just skips detection.
	 */
	public final View.OnTouchListener setDetector(GestureDetector detector)
	{
		this.detector = detector;
		return this;
	}
}
