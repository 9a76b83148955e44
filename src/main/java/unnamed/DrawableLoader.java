package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.toybox.drawablefactory.AsyncBitmapWorker;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;

/**
 * The image loaders' worker for urls: it downloads through the request factory into its file
 * cache and decodes the file. The source size is known once the file is in the cache.
 */
public class DrawableLoader implements AsyncBitmapWorker {

    protected final DrawableRequestFactory factory;
    private RequestCreator requestCreator;

    public DrawableLoader(DrawableRequestFactory factory) {
        this.factory = factory;
    }

    /**
     * One of the app's drawables drawn at its own size (1 pixel where it has none) as PNG bytes,
     * the form an image column stores.
     */
    public static byte[] load(int resId) {
        Drawable drawable = ApplicationHolder.getContext().getResources().getDrawable(resId);
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    /** Replaces the factory's default request for each load. */
    public final void setRequestCreator(RequestCreator requestCreator) {
        this.requestCreator = requestCreator;
    }

    /** True when the url's file is in the cache. */
    /** The cached file of the url, or null when it is not cached. */
    public final File getCacheFile(String url) {
        return factory.getCacheFile(url);
    }

    public final boolean contains(String url) {
        return factory.getCacheFile(url) != null;
    }

    @Override
    public ImageSize loadDrawableAsync(Context context, String url, Object extra, DecodeOptions options)
            throws ImageLoadException {
        File file = factory.getCacheFile(url);
        if (file == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        return bounds.outWidth > 0 ? new ImageSize(bounds.outWidth, bounds.outHeight) : null;
    }

    @Override
    public BitmapWrapper decodeAsync(Context context, String url, Object extra, DecodeOptions options)
            throws ImageLoadException, CancelledException {
        return (BitmapWrapper) fetch(url, extra, options);
    }

    /** Downloads the url into the cache without decoding it. */
    @Override
    public void prefetch(Context context, String url, Object extra) {
        DecodeOptions bounds = new DecodeOptions();
        bounds.justDecodeBounds = true;
        try {
            fetch(url, extra, bounds);
        } catch (Exception e) {
            // the load itself will fetch it again and report the failure
        }
    }

    private Object fetch(String url, Object extra, DecodeOptions options) throws ImageLoadException, CancelledException {
        DrawableLoadTask task = requestCreator != null ? requestCreator.createRequest(factory, url, extra, options)
                : factory.newOptionsRequest(url, extra, options);
        try {
            return task.download2();
        } catch (Exception e) {
            if (e instanceof CancelledException) {
                throw (CancelledException) e;
            }
            if (e instanceof ImageLoadException) {
                throw (ImageLoadException) e;
            }
            throw new ImageLoadException("download failed: " + url, e);
        }
    }
}
