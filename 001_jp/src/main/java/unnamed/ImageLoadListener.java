package unnamed;

import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * A load callback that does nothing itself; subclasses that show into a view keep the view and
 * the request it loads.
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
    }

    @Override
    public void onLoadCancelled(jp.quatenex.toybox.drawablefactory.ImageLoader loader, ManagedDrawable drawable) {
    }

    @Override
    public void onLoadFailed(jp.quatenex.toybox.drawablefactory.ImageLoader loader, ManagedDrawable drawable, Exception exception) {
    }
}
