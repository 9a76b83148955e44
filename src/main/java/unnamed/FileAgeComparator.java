package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last modification, oldest first.
 */
final class FileAgeComparator implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        long x = a.lastModified();
        long y = b.lastModified();
        return x < y ? -1 : (x == y ? 0 : 1);
    }
}
