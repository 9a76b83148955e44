package unnamed;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * Shows a sticker package image once it is loaded. A failed or cancelled load leaves no old image
 * behind: the view is cleared and hidden.
 */
public final class StickerImageListener implements LoadCallback {
    private final ImageView imageView;
    /** The image this listener was made for; the view shows it only while the load succeeds. */
    final StickerResource request;

    public StickerImageListener(ImageView imageView, StickerResource request) {
        this.imageView = imageView;
        this.request = request;
    }

    @Override
    public final void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public final void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception e) {
        clear();
    }

    @Override
    public final void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
        clear();
    }

    private void clear() {
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.INVISIBLE);
    }
}
