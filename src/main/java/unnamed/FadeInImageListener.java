/*
 * Load callback that fades images in: a drawable that is prepared and did not come from the cache
 * gets a new MyHomeImageLoader fade-in animation, so cached images appear at once; the other
 * callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class FadeInImageListener implements LoadCallback {

	public FadeInImageListener() {
	}

	@Override
	public final void onLoadCancelled(ImageLoader arg0, ManagedDrawable arg1) {
	}

	@Override
	public final void onLoadSuccess(ImageLoader arg0, ManagedDrawable arg1, boolean arg2) {
	}

	@Override
	public final void onLoadFailed(ImageLoader arg0, ManagedDrawable arg1, Exception arg2) {
	}

	@Override
	public final void onLoadPrepared(ImageLoader arg0, ManagedDrawable arg1) {
		if (!arg1.isFromCache()) {
			// A new animation object is made for each drawable rather than one being shared.
			Animation fadeInAnim = MyHomeImageLoader
					.createFadeInAnimation();
			arg1.setAnimation(fadeInAnim);
		}
	}
}
