/*
 * Folds a bounce curve into an up-and-back pulse: a bounce output r becomes 2r below 0.5 and 2 −
 * 2r from there. So r = 0.25 and r = 0.75 both give 0.5, and the final r = 1 gives 0.
 */
package unnamed;

import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

final class PingPongBounceInterpolator implements Interpolator {
	private Interpolator bounceInterpolator = new BounceInterpolator();

	public final float getInterpolation(float f) {
		float retVal = bounceInterpolator.getInterpolation(f);

		if (retVal < 0.5f) {
			retVal *= 2.0f;
		} else {
			retVal = 2.0f - retVal * 2.0f;
		}
		
		return retVal;
	}
}
