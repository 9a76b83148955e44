package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The file manager of a download that is not cached: it writes straight to the file that the
 * listener names for the url, its temp file beside it: the directory that the listener names
 * (getCacheFile) and the name of the listener's cache key, or, with no key, the file that
 * getCacheFile names. A url the listener names no file for goes to the directory of the cache name.
 */
public final class DirectFileManager extends HttpCacheFileManager {
    private final CacheListener listener;

    public DirectFileManager(String cacheName, CacheListener listener) {
        super(cacheName);
        this.listener = listener;
    }

    /** The directory the download goes to, or null for the cache name's directory. */
    private File directory(String url, Object extra) {
        File target = this.listener.getCacheFile(url, extra);
        return target == null || this.listener.getCacheKey(url, extra) != null ? target : target.getParentFile();
    }

    /** The file that the listener names is the result while it is there (e.g. a chat's thumbnail the app wrote). */
    @Override
    public final File getFile(String url, Object extra) {
        File named = this.listener.getCacheFile(url, extra) == null ? null : new File(getFilePath(url, extra));
        return named != null && named.isFile() ? named : super.getFile(url, extra);
    }

    @Override
    public final String getDirectory(String url, Object extra) {
        File directory = directory(url, extra);
        return directory != null ? directory.getPath() : super.getDirectory(url, extra);
    }

    @Override
    protected final String getFileName(String url, Object extra) {
        File target = this.listener.getCacheFile(url, extra);
        String key = this.listener.getCacheKey(url, extra);
        return target == null ? super.getFileName(url, extra) : key != null ? key : target.getName();
    }

    @Override
    protected final File getCacheDirectory(String url, Object extra) throws IOException {
        File directory = directory(url, extra);
        if (directory == null) {
            return super.getCacheDirectory(url, extra);
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Directory(" + directory + ") can't be made.");
        }
        return directory;
    }
}
