package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;

import jp.quatenex.toybox.drawablefactory.BitmapWorker;

/**
 * Loads images that a download cache holds on disk. With a pixel limit the image is scaled down
 * by a power of two until it fits, e.g. a 4000x3000 image under a limit of 1638400 pixels is read
 * at 1000x750. A cache that downloads (DiskFileCache) first fetches an image it does not hold.
 */
public class FileLoader implements BitmapWorker {
    final FileCache fileCache;
    private final long maxPixels;

    public FileLoader(FileCache fileCache) {
        this(fileCache, 0L);
    }

    public FileLoader(FileCache fileCache, long maxPixels) {
        this.fileCache = fileCache;
        this.maxPixels = maxPixels;
    }

    /** The size of the cached image, or null when it is not cached and cannot be fetched. */
    @Override
    public ImageSize loadDrawable(Context context, String key, Object extra, BitmapFactory.Options options) {
        File file = fileCache.getFile(key, extra);
        if (file == null && fileCache instanceof DiskFileCache) {
            try {
                file = ((DiskFileCache) fileCache).fetch(key, extra);
            } catch (IOException e) {
                return null;
            }
        }
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        return bounds.outWidth > 0 ? new ImageSize(bounds.outWidth, bounds.outHeight) : null;
    }

    @Override
    public Bitmap decodeBitmap(Context context, String key, Object extra, BitmapFactory.Options options, Bitmap source)
            throws BitmapDecodeException {
        Bitmap bitmap = decode(key, extra, options);
        if (bitmap == null) {
            throw new BitmapDecodeException("cannot decode " + key);
        }
        return bitmap;
    }

    @Override
    public void evictFromCache(String key) {
        fileCache.delete(key, null);
    }

    /** The cached image, scaled to the pixel limit, or null when there is none. */
    protected Bitmap decode(String key, Object extra, BitmapFactory.Options options) {
        File file = fileCache.getFile(key, extra);
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options opts = (options != null) ? options : new BitmapFactory.Options();
        if (maxPixels > 0) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            int sample = 1;
            while ((long) (bounds.outWidth / sample) * (bounds.outHeight / sample) > maxPixels) {
                sample *= 2;
            }
            opts.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(file.getPath(), opts);
    }
}
