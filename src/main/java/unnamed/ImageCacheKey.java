package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where an image loader keeps its decoded images on disk: the folder name, its size limit in
 * megabytes, and whether it lies on external storage (the internal cache when there is none).
 * Lossless (PNG) files keep transparency; the others are JPEG.
 */
public final class ImageCacheKey {

    public final String name;
    public final int maxMegabytes;
    public final boolean external;

    public ImageCacheKey(String name, int maxMegabytes, boolean external) {
        this.name = name;
        this.maxMegabytes = maxMegabytes;
        this.external = external;
    }

    public final File getDirectory(Context context) {
        File root = external ? context.getExternalCacheDir() : null;
        return new File(root != null ? root : context.getCacheDir(), name);
    }

    public final long getMaxBytes() {
        return maxMegabytes * 1024L * 1024L;
    }
}
