package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Deletes a file, or a folder with everything in it. A path that does not exist counts as
 * deleted.
 */
public final class FileDeleter {
    private final File target;

    public FileDeleter(File target) {
        this.target = target;
    }

    /**
     * Throws IOException naming the first entry that could not be removed.
     */
    public void delete() throws IOException {
        delete(target);
    }

    private static void delete(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + file.getAbsolutePath());
        }
    }
}
