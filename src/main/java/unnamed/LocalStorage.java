package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * The app's folder on external storage, which a data reset deletes.
 */
public final class LocalStorage {

    private LocalStorage() {
    }

    private static File getDir() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/jp.quatenex.line.barato");
    }

    public static boolean exists() {
        return getDir().exists();
    }

    /** Deletes the folder with everything in it; what cannot be deleted stays. */
    public static void delete() {
        delete(getDir());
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
