package unnamed;

import android.os.Environment;

/**
 * The storage-state service that Services.storageState holds: tells whether external storage is
 * mounted for reading and writing.
 */
public final class PlainLogger {

    public final boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
