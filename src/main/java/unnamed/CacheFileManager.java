package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Where the downloads of one cache keep their files: each url (with its extra data) maps to one
 * cache file, written through a temp file that is committed when the download is complete.
 */
public interface CacheFileManager {

    /**
     * 0 when the storage can be used, else a reason why not.
     */
    int getStatus();

    boolean delete(String url, Object extra);

    /**
     * Deletes the cache file and its temp file.
     */
    boolean deleteAll(String url, Object extra);

    boolean exists(String url, Object extra);

    String getDirectory(String url, Object extra);

    /**
     * The cache file, or null when there is none.
     */
    File getFile(String url, Object extra);

    String getFilePath(String url, Object extra);

    File getTempFile(String url, Object extra) throws IOException;

    /**
     * Moves the temp file into place and returns the cache file.
     */
    File commitTempFile(String url, Object extra) throws IOException;
}
