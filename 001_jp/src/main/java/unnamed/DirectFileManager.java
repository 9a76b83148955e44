package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * The file manager of a download that is not cached: it writes straight to the file that the
 * listener names for the url (getCacheFile), its temp file beside it. A url the listener names no
 * file for goes to the directory of the cache name.
 */
public final class DirectFileManager extends HttpCacheFileManager {
    private final CacheListener listener;

    public DirectFileManager(String cacheName, CacheListener listener) {
        super(cacheName);
        this.listener = listener;
    }

    @Override
    public final String getDirectory(String url, Object extra) {
        File target = this.listener.getCacheFile(url, extra);
        return target != null ? target.getParent() : super.getDirectory(url, extra);
    }

    @Override
    protected final String getFileName(String url, Object extra) {
        File target = this.listener.getCacheFile(url, extra);
        return target != null ? target.getName() : super.getFileName(url, extra);
    }

    @Override
    protected final File getCacheDirectory(String url, Object extra) throws IOException {
        File target = this.listener.getCacheFile(url, extra);
        if (target == null) {
            return super.getCacheDirectory(url, extra);
        }
        File directory = target.getParentFile();
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Directory(" + directory + ") can't be made.");
        }
        return directory;
    }
}
