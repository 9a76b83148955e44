package unnamed;

import java.io.File;
import java.util.Map;

/**
 * Where a download goes and how it is asked for: the directory it is cached in (file), the name
 * it is kept under there (fileName), and extra request headers (null for none).
 */
public final class DownloadRequest2 {
    public final Map headers;
    public final File file;
    public final String fileName;

    public DownloadRequest2(Map headers, File file, String fileName) {
        this.headers = headers;
        this.file = file;
        this.fileName = fileName;
    }
}
