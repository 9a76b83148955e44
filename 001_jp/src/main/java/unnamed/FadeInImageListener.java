package unnamed;

import android.view.animation.Animation;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableLoadTask;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * Only onDisplayed acts. Freshly fetched images fade in.
 */
final class FadeInImageListener implements DrawableLoadListener {

	public FadeInImageListener() {
	}

	@Override
	public final void onLoadStarted(DrawableLoadTask arg0, ManagedDrawable arg1) {
	}

	@Override
	public final void onLoadCompleted(DrawableLoadTask arg0, ManagedDrawable arg1, boolean arg2) {
	}

	@Override
	public final void onLoadFailed(DrawableLoadTask arg0, ManagedDrawable arg1, Exception arg2) {
	}

	@Override
	public final void onDisplayed(DrawableLoadTask arg0, ManagedDrawable arg1) {
		// Cache hits show at once without animation, so images already seen are not faded again.
		if (!arg1.isFromCache()) {
			Animation fadeInAnim = MyHomeImageLoader
					.createFadeInAnimation();
			arg1.setAnimation(fadeInAnim);
		}
	}
}
