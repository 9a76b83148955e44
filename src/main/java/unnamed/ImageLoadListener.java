package unnamed;

import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * A load callback; subclasses that show into a view keep the view and the request it loads. A
 * picture that comes after its view was laid out has the view measured again at its size.
 */
public class ImageLoadListener implements LoadCallback {

    protected final ImageView imageView;
    protected final Object request;

    public ImageLoadListener() {
        this(null, null);
    }

    public ImageLoadListener(ImageView imageView, Object request) {
        this.imageView = imageView;
        this.request = request;
    }

    @Override
    public void onLoadPrepared(jp.quatenex.toybox.drawablefactory.ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public void onLoadSuccess(jp.quatenex.toybox.drawablefactory.ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
        if (imageView instanceof DImageView && drawable.getCallback() == imageView) {
            ((DImageView) imageView).markPendingRecycle();
            drawable.invalidateSelf();
        }
    }

    @Override
    public void onLoadCancelled(jp.quatenex.toybox.drawablefactory.ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public void onLoadFailed(jp.quatenex.toybox.drawablefactory.ImageLoader loader, ManagedDrawable drawable, Exception exception) {
    }
}
