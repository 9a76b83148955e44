package unnamed;

import android.os.Environment;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Folders on external storage: the app's private cache folders and the public picture folder.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /** The folder name under the app's external cache, created when missing. */
    public static File getDir(final String name) {
        File base = ApplicationHolder.getApplication().getExternalCacheDir();
        if (base == null) {
            base = ApplicationHolder.getApplication().getCacheDir();
        }
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    /** The public pictures folder; InterruptedFailure when external storage is not mounted. */
    public static File getStorageDir() throws InterruptedFailure {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new InterruptedFailure("external storage is not mounted");
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }
}
