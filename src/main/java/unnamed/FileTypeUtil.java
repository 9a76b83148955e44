package unnamed;

import java.io.File;

/**
 * Which files a chat can send: a readable, non-empty file.
 */
public final class FileTypeUtil {

    private FileTypeUtil() {
    }

    public static boolean isSupported(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }
}
