package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * The files of a cache directory that a collection may delete: every file except the temp files
 * of downloads still running.
 */
final class CacheFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        return file.isFile() && !file.getName().endsWith(".tmp");
    }
}
