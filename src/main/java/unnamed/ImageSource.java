/*
 * Base type for objects passed as the loader's extra argument, so that each image can control its
 * own loading, caching, drawable creation and download hooks. The defaults reproduce the plain
 * path. display hands this source to the loader with getUrl, the load and preload methods call the
 * package-private defaults on BaseImageFactory's CachingDrawableFactory, and the download hooks do
 * nothing. Subclasses must supply getUrl and may override any other hook.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import jp.quatenex.toybox.drawablefactory.DImageView;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * イメージデータソース。
 */
public abstract class ImageSource {

    static final String TAG = ImageSource.class.getSimpleName();

    long timestamp = 0;

    public void display(final jp.quatenex.toybox.drawablefactory.ImageLoader factory, final ImageView imageView,
            final BitmapFactory.Options options, final jp.quatenex.toybox.drawablefactory.LoadCallback u) {
        // A DImageView binds the load itself; any other view is filled in by the loader.
        if (imageView instanceof DImageView) {
            ((DImageView) imageView).setImageWithExtra(factory, getUrl(), this,
                    options, u);
        } else {
            factory.load(imageView, getUrl(), this, options, u);
        }
    }

    /**
     * When true, failures pass getFile to DownloadFileTracker, and ImageCacheConfig reports stored
     * files to DownloadFileTracker.onStored.
     */
    public boolean isCacheable() {
        return true;
    }

    /**
     * ドロアブルを表示するときに作成するdrawableの種類を変える為に提供
     */
    public jp.quatenex.toybox.drawablefactory.ManagedDrawable createDrawable(final Context context,
            final jp.quatenex.toybox.drawablefactory.CachedDrawable alpha,
            final jp.quatenex.toybox.drawablefactory.LoadCallback u) {
        return new jp.quatenex.toybox.drawablefactory.ManagedDrawable(context.getResources(), alpha, u);
    }

    /**
     * デフォルトの動作を呼び出す
     */
    public ImageSize loadWithDefault(final Context context,
            final BaseImageFactory imageFactory, final String url, final jp.quatenex.toybox.drawablefactory.DecodeOptions options)
            throws ImageLoadException {
        // Must call decodeDefault rather than the wrapper's loadDrawableAsync, which would call
        // this method again.
        return imageFactory.getWrapper().decodeDefault(context, url, this,
                options);
    }

    public jp.quatenex.toybox.drawablefactory.BitmapWrapper loadImage(final Context context,
            final BaseImageFactory imageFactory, final String url, final jp.quatenex.toybox.drawablefactory.DecodeOptions options)
            throws ImageLoadException, CancelledException {
        return ImageSource.loadDefaultResult(context, imageFactory, url, this,
                options);
    }

    public void preload(final Context context,
            final BaseImageFactory imageFactory, final String url, final Object imageSource) {
        // Passes the given imageSource on, not necessarily this object.
        imageFactory.getWrapper().prefetchDefault(context, url, imageSource);
    }

    public HttpUriRequest prepareRequest(final HttpUriRequest request,
            final File tempFile) {
        // The request is sent unchanged by default.
        return request;
    }

    public File getFile() {
        // Null file and name mean BaseImageFactory.isCached cannot be used with a source that
        // keeps these defaults.
        return null;
    }

    public String getFileName() {
        return null;
    }

    public void onDownloaded(final String url, final File file) {
    }

    public void onStored(final String url, final File file) {
    }

    public void onError(final String url, final Object obj, final IOException e) {
    }

    /**
     * Every key is accepted by default, so ImageCacheConfig caches every download for such
     * sources.
     */
    public boolean accepts(final String key) {
        return true;
    }

    protected static jp.quatenex.toybox.drawablefactory.BitmapWrapper loadDefaultResult(final Context context,
            final BaseImageFactory imageFactory, final String url,
            final Object imageSource, final jp.quatenex.toybox.drawablefactory.DecodeOptions options) throws ImageLoadException,
            CancelledException {
        return imageFactory.getWrapper().decodeDefaultResult(context,
                url, imageSource, options);
    }

    /**
     * Used by display as the URL to load.
     */
    public abstract String getUrl();
}
