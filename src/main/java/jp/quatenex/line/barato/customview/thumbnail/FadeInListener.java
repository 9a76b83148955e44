/*
 * Loader callback that fades an ImageView in when its image arrives. Only success does anything;
 * the prepared, failed and cancelled callbacks are empty.
 */
package jp.quatenex.line.barato.customview.thumbnail;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import jp.quatenex.line.barato.util.MemoryUtils;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class FadeInListener implements LoadCallback {
    private ImageView imageView;

    public FadeInListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onLoadPrepared(ImageLoader request, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadSuccess(ImageLoader request, ManagedDrawable drawable, boolean fromCache) {
        // Fades only for a fresh load, not a cached one, and only while the low-memory flag is
        // off. It also requires the view to still show the drawable that loaded, so a view whose
        // image has since been replaced isn't animated.
        if (!fromCache && !MemoryUtils.isLowMemoryFlag() && imageView.getDrawable() == drawable) {
            // Starts at 40% opacity and reaches full opacity over 200 ms, decelerating.
            Animation animation = new AlphaAnimation(0.4f, 1.0f);
            animation.setDuration(200);
            animation.setInterpolator(new DecelerateInterpolator(1.5f));
            imageView.startAnimation(animation);
        }
    }

    @Override
    public final void onLoadFailed(ImageLoader request, ManagedDrawable drawable, Exception exception) {
    }

    @Override
    public final void onLoadCancelled(ImageLoader request, ManagedDrawable drawable) {
    }
}
