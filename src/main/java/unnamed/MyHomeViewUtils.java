/*
 * Shared view helpers: a pulsing scale animation and the text shown for a count value.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class MyHomeViewUtils {

	private static volatile int counter = 0;

	public static Animation createPulseAnimation() {
		// Scales from 1.0 to 1.5 about the view's center (pivot type 1 is RELATIVE_TO_SELF at
		// 0.5); the ping-pong interpolator brings it back to 1.0 by the end.
		Animation mAnim = new ScaleAnimation(1.0f, 1.5f,
				1.0f, 1.5f, 1, 0.5f, 1,
				0.5f);
		mAnim.setInterpolator(new PingPongBounceInterpolator());
		mAnim.setDuration(1000L);
		return mAnim;
	}
	
	public static String formatCount(long count)
	{
		// Zero and negative values show "-" and are never passed on as a date.
		if(count <= 0) {
			return "-";
		}
		
		return DateFormatter.formatRelativeDate(ApplicationHolder.getContext(), count);
	}
}
