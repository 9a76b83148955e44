package unnamed;

import android.os.Environment;
import android.os.StatFs;

/**
 * Free space of a file system, in bytes.
 */
public final class DiskSpace {
    private DiskSpace() {
    }

    /**
     * The bytes the app may still write under path (the data partition when path is empty);
     * includeReserved also counts the blocks that only the system may use. 0 when the path
     * cannot be read.
     */
    public static long getFreeSpace(String path, boolean includeReserved) {
        try {
            StatFs stat = new StatFs(path == null || path.length() == 0
                    ? Environment.getDataDirectory().getAbsolutePath() : path);
            return includeReserved ? stat.getFreeBytes() : stat.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }
}
