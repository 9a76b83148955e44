/*
 * Base of the image requests handed to the image loader. Each request supplies its cache key and
 * is passed as the load's extra object, so LineImageConfig can call back into it for headers, file
 * location, file name and completion events. By default a request loads through the image
 * manager's factory, adds no headers, names no file, accepts every URL and ignores completion
 * events.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import jp.quatenex.toybox.drawablefactory.DImageView;
import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import jp.quatenex.toybox.drawablefactory.DecodeOptions;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.BitmapWrapper;
import jp.quatenex.toybox.drawablefactory.ImageLoader;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class ImageRequest
{

    static final String TAG = ImageRequest.class.getSimpleName();
    long lastRequestTime;

    public ImageRequest()
    {
        lastRequestTime = 0L;
    }

    public void displayInto(ImageLoader drawablefactory, ImageView imageview, BitmapFactory.Options options, LoadCallback u1)
    {
        // Both routes pass getKey() as the key and this request as the extra. DImageView views use
        // setImageWithExtra instead of the factory's load.
        if (imageview instanceof DImageView)
        {
            ((DImageView)imageview).setImageWithExtra(drawablefactory, getKey(), this, options, u1);
            return;
        } else
        {
            drawablefactory.load(imageview, getKey(), this, options, u1);
            return;
        }
    }

    public abstract String getKey();

    /**
     * When false, LineImageConfig skips DownloadFileTracker after the file is cached.
     */
    public boolean shouldCache()
    {
        return true;
    }

    public ManagedDrawable createDrawable(Context context, CachedDrawable f1, LoadCallback u1)
    {
        return new ManagedDrawable(context.getResources(), f1, u1);
    }

    public ImageSize createLoader(Context context, ImageManager imagemanager, String s, DecodeOptions t1)
        throws NotAvailableExternalStorageException
    {
        return imagemanager.getImageFactory().loadDefaultImage(context, s, this, t1);
    }

    public BitmapWrapper loadImage(Context context, ImageManager imagemanager, String s, DecodeOptions t1)
        throws NotAvailableExternalStorageException, CancelledException2
    {
        // This request becomes the target object of loadDefaultDrawable, so overrides that call
        // super keep it attached.
        return loadWithTarget(context, imagemanager, s, this, t1);
    }

    public void evictFromCache(Context context, ImageManager imagemanager, String s, Object obj)
    {
        imagemanager.getImageFactory().loadDefaultInto(context, s, obj);
    }

    public HttpUriRequest decorateRequest(HttpUriRequest httpurirequest, File file)
    {
        return httpurirequest;
    }

    /**
     * Null means no request-specific location; LineImageConfig.getCacheFile returns this value
     * unchanged for ImageRequest extras.
     */
    public File getFile()
    {
        return null;
    }

    public String getFileName()
    {
        return null;
    }

    public void onFileSaved(String s, File file)
    {
    }

    public void onFileComplete(String s, File file)
    {
    }

    public void onFailed(String s, Object obj, IOException ioexception)
    {
    }

    /**
     * LineImageConfig.shouldCache(url, extra) returns this answer for ImageRequest extras.
     */
    public boolean acceptsUrl(String s)
    {
        return true;
    }

    protected static BitmapWrapper loadWithTarget(Context context, ImageManager imagemanager, String s, Object obj, DecodeOptions t1)
        throws NotAvailableExternalStorageException, CancelledException2
    {
        return imagemanager.getImageFactory().loadDefaultDrawable(context, s, obj, t1);
    }

}
