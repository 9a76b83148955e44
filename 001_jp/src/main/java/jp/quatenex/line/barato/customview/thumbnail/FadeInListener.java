package jp.quatenex.line.barato.customview.thumbnail;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import jp.quatenex.line.barato.util.MemoryUtils;
import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableRequest;
import jp.quatenex.toybox.drawablefactory.FactoryDrawable;

/**
 * Fades a profile image in on its ImageView once the loader has finished loading it.
 */
final class FadeInListener implements DrawableLoadListener {
    /**
     * Holds a strong reference to the view for as long as the loader keeps this listener.
     */
    private ImageView imageView;

    public FadeInListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onLoadStarted(DrawableRequest request, FactoryDrawable drawable) {
    }

    @Override
    public final void onLoadCompleted(DrawableRequest request, FactoryDrawable drawable, boolean fromCache) {
        // Skips cache hits, low-memory mode, and views that already show another drawable, such as
        // a view bound again to a later request.
        if (!fromCache && !MemoryUtils.isLowMemoryFlag() && imageView.getDrawable() == drawable) {
            // Starts at 40% opacity and reaches full opacity over 200 ms, decelerating with factor
            // 1.5.
            Animation animation = new AlphaAnimation(0.4f, 1.0f);
            animation.setDuration(200);
            animation.setInterpolator(new DecelerateInterpolator(1.5f));
            imageView.startAnimation(animation);
        }
    }

    @Override
    public final void onLoadFailed(DrawableRequest request, FactoryDrawable drawable, Exception exception) {
    }

    @Override
    public final void onLoadCanceled(DrawableRequest request, FactoryDrawable drawable) {
    }
}
