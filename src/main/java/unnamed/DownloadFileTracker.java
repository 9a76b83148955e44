package unnamed;

import java.io.File;

import jp.quatenex.line.barato.activity.helper.LowStorageNotifier;

/**
 * Follows the files that image downloads leave. What a failed download left at its place is
 * removed (a folder only when empty); a stored file that leaves less than 5 MiB free where it went
 * starts the low-storage cleanup.
 */
final class DownloadFileTracker {

    private static final long LOW_SPACE = 5L * 1024 * 1024;

    private DownloadFileTracker() {
    }

    static void onFailed(File file) {
        if (file != null) {
            file.delete();
        }
    }

    /** dir is the request's own folder, null for the shared cache on external storage. */
    static void onStored(File dir) {
        long free = dir != null ? dir.getUsableSpace() : StorageDirs2.getFreeSpace();
        if (free < LOW_SPACE) {
            LowStorageNotifier.arm();
            LowStorageNotifier.scheduleCleanup();
        }
    }
}
