package unnamed;

import android.graphics.drawable.Drawable;

import jp.quatenex.grouphome.android.view.CrossFadingScaleDImageView;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * The view's current image stays shown under the new drawable until the new image is loaded; a
 * fetched (not cached) image then fades in over it.
 */
final class CrossFadeImageListener implements LoadCallback {
    private final CrossFadingScaleDImageView view;

    CrossFadeImageListener(CrossFadingScaleDImageView view) {
        this.view = view;
    }

    @Override
    public void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
        Drawable previous = view.getDrawable();
        if (previous != null && previous != drawable) {
            drawable.setDrawable(previous);
        }
        if (!drawable.isFromCache()) {
            drawable.setAnimation(MyHomeImageLoader.createFadeInAnimation());
        }
    }

    @Override
    public void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
    }

    @Override
    public void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception) {
    }
}
