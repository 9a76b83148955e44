package unnamed;

import jp.quatenex.grouphome.android.view.CrossFadingScaleDImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * Cross-fades a freshly fetched image over the one the view showed; cached images show at once.
 */
final class CrossFadeImageListener implements LoadCallback {
    private final CrossFadingScaleDImageView view;

    CrossFadeImageListener(CrossFadingScaleDImageView view) {
        this.view = view;
    }

    @Override
    public final void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
        if (!fromCache) {
            view.startCrossFade();
        }
    }

    @Override
    public final void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception e) {
    }

    @Override
    public final void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
    }
}
