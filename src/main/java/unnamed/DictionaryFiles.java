package unnamed;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Where the auto-suggest downloads land before they are imported: one file per dictionary and
 * revision (or per diff), under the app's cache folder.
 */
public final class DictionaryFiles {

    private DictionaryFiles() {
    }

    private static File dir() {
        File dir = new File(ApplicationHolder.getContext().getCacheDir(), "suggest");
        dir.mkdirs();
        return dir;
    }

    /** The tag words of a dictionary in one language at one serial. */
    public static File getDataFile(String dkey, String lang, long serial) {
        return new File(dir(), "tag_" + dkey + "_" + lang + "_" + serial + ".gz");
    }

    /** The tag-word changes of a dictionary in one language, by diff version. */
    public static File getDiffFile(String dkey, String lang, long diffVersion) {
        return new File(dir(), "tag_" + dkey + "_" + lang + "_diff_" + diffVersion + ".gz");
    }

    /** The items of a dictionary at one revision. */
    public static File getFile(String dictId, long revision) {
        return new File(dir(), "item_" + dictId + "_" + revision + ".gz");
    }

    /** The item changes of a dictionary from a base revision to a revision. */
    public static File getFile(String dictId, long baseRevision, long revision) {
        return new File(dir(), "item_" + dictId + "_" + baseRevision + "_" + revision + ".gz");
    }
}
