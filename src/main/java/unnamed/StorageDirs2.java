package unnamed;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The app's folders on external storage, the storage state, and free-space checks.
 */
public final class StorageDirs2 {

    /** The app's folder, relative to the external storage root. */
    private static final String APP_DIR_NAME = "Android/data/jp.quatenex.line.barato";
    private static final String TEMP_DIR_NAME = APP_DIR_NAME + "/temp";
    private static final String IMAGE_DIR_NAME = APP_DIR_NAME + "/image";

    private StorageDirs2() {
    }

    /** Mounted, also read-only, so stored files can be read. */
    public static boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    public static boolean isExternalAvailable() {
        return isExternalStorageAvailable();
    }

    public static boolean isMounted() {
        return isExternalStorageAvailable();
    }

    public static boolean isStorageMounted() {
        return isExternalStorageAvailable();
    }

    /** Mounted for writing. */
    public static boolean isStorageWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isReady() {
        return isStorageWritable();
    }

    public static boolean isStorageReady() {
        return isStorageWritable();
    }

    public static String getImageDirName() {
        return IMAGE_DIR_NAME;
    }

    public static String getTempDirectoryName() {
        return TEMP_DIR_NAME;
    }

    /** Where the gallery opens when no folder is given: the camera folder. */
    public static File getDefaultDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
    }

    /** The app's folder, made if missing. */
    public static File getStorageDir() throws FileOperationException {
        if (!isStorageWritable()) {
            throw new FileOperationException("external storage is not writable");
        }
        File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR_NAME);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new FileOperationException("mkdirs failed: " + dir.getAbsolutePath());
        }
        return dir;
    }

    /** The temp folder, made if missing. */
    public static File getTempDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), TEMP_DIR_NAME);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Free bytes on external storage. */
    static long getFreeSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /** A transcoded copy must fit in the free space, so no bigger video is transcoded. */
    public static long getMaxTranscodeSize() {
        return isStorageWritable() ? getFreeSpace() : 0L;
    }

    public static void checkFreeSpace(long bytes) throws InsufficientSpaceException, SpaceReservationException {
        if (!isStorageWritable()) {
            throw new SpaceReservationException("external storage is not writable");
        }
        long free = getFreeSpace();
        if (free < bytes) {
            throw new InsufficientSpaceException("needs " + bytes + " bytes, " + free + " free");
        }
    }

    public static void checkInternalSpace(long bytes) throws CapacityShortageInternalStorageException {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        if (free < bytes) {
            throw new CapacityShortageInternalStorageException("needs " + bytes + " bytes, " + free + " free on internal storage");
        }
    }

    /** Empties the temp folder when less than bytes are free, and fails if that is still short. */
    public static void ensureFreeSpace(long bytes) throws InsufficientSpaceException, SpaceReservationException {
        if (isStorageWritable() && getFreeSpace() < bytes) {
            File[] files = getTempDir().listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
        checkFreeSpace(bytes);
    }

    /** Deletes the oldest temp files until the rest take at most maxBytes. */
    public static void trimCache(long maxBytes) {
        File[] files = getTempDir().listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += sizeOf(file);
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            long size = sizeOf(files[i]);
            delete(files[i]);
            total -= size;
        }
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
