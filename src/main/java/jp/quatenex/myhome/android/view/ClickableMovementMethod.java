/*
 * Turns a finger lift on a TextView into a click on the span under it. Key, trackball,
 * generic-motion and focus callbacks do nothing and return false. One shared instance is created
 * on first use. A static flag set by ignoreNextTouch makes the next onTouchEvent swallow its event
 * and clear the flag. On ACTION_UP the touch point becomes a character offset. A LinkSpan at that
 * offset gets the click first, and the first ClickableSpan there is clicked if no LinkSpan exists
 * or the LinkSpan returns false.
 */
package jp.quatenex.myhome.android.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableMovementMethod
		implements MovementMethod {
	private static ClickableMovementMethod instance;
	/**
	 * Static, so one ignoreNextTouch call affects whichever widget using the shared instance
	 * receives the next touch.
	 */
	private static boolean ignoreTouch = false;

	/**
	 * The null check inside the lock stops two threads that both passed the outer check from each
	 * creating an instance.
	 */
	public static MovementMethod getInstance() {
	    if (instance == null) {
	        synchronized (ClickableMovementMethod.class) {
	            if (instance == null) {
	                instance = new ClickableMovementMethod();
	            }
	        }
        }

        return instance;
	}

	// The next touch event is consumed without dispatching it to any span.
	public static void ignoreNextTouch() {
		ignoreTouch = true;
	}

	public void initialize(TextView widget, Spannable text)
	{
	}

	public boolean onKeyDown(TextView widget, Spannable buffer, int keyCode, KeyEvent event)
	{
		return false;
	}

	public boolean onKeyUp(TextView widget, Spannable buffer, int keyCode, KeyEvent event)
	{
		return false;
	}

	public boolean onKeyOther(TextView view, Spannable text, KeyEvent event)
	{
		return false;
	}

	public boolean onTrackballEvent(TextView widget, Spannable buffer, MotionEvent event)
	{
		return false;
	}

	public boolean canSelectArbitrarily()
	{
		return false;
	}

	public void onTakeFocus(TextView view, Spannable text, int dir)
	{
	}

	public boolean onGenericMotionEvent(TextView widget, Spannable buffer, MotionEvent event)
	{
		return false;
	}

	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event)
	{
		// Returning true while the flag is set consumes the event without looking at spans.
		boolean result = true;
		if (ignoreTouch) {
			ignoreTouch = false;
			return result;
		}

		// Only ACTION_UP is handled; down, move and cancel return false.
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			int x = (int)event.getX();
			int y = (int)event.getY();

			// Converts view coordinates to layout coordinates by removing padding and adding
			// scroll: a touch at x=100 with left padding 16 and scrollX 40 gives x=124.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			// getSpans(off, off) returns the spans that cover the touched character; only the
			// first one found is asked to handle the click.
			LinkSpan[] urls = (LinkSpan[])buffer.getSpans(off, off, LinkSpan.class);

			if ((urls.length != 0) && (action == MotionEvent.ACTION_UP))
				result = urls[0].onClick(widget);
			else {
				result = false;
			}
			// Reached when there is no LinkSpan at the offset or its onClick returned false.
			if (!result) {
				ClickableSpan[] clickableSpans = (ClickableSpan[])buffer.getSpans
						(off, off, ClickableSpan.class);
				if ((clickableSpans.length != 0) && (action == MotionEvent.ACTION_UP)) {
					clickableSpans[0].onClick(widget);
					result = true;
				}
			}

		}
		else
		{
			result = false;
		}
		return result;
	}
}
