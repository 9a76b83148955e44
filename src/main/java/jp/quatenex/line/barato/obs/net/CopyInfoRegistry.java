package jp.quatenex.line.barato.obs.net;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;

/**
 * Remembers which stored object a local file already is (after an upload or a download), so
 * that sending the same file again copies the object instead of uploading it. A file counts as
 * the same while its path, size and modification time stay.
 */
public final class CopyInfoRegistry {

    private static final int MAX_ENTRIES = 50;

    private static final Map<String, OBSCopyInfo> entries = new LinkedHashMap<String, OBSCopyInfo>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, OBSCopyInfo> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    private CopyInfoRegistry() {
    }

    private static String keyOf(File file) {
        return file.getAbsolutePath() + '|' + file.length() + '|' + file.lastModified();
    }

    public static synchronized void register(String oid, HistorySource source, MediaType mediaType, File file) {
        if (oid == null || file == null || !file.isFile()) {
            return;
        }
        entries.put(keyOf(file), new OBSCopyInfo(oid, source, mediaType, file.getAbsolutePath(), null));
    }

    /** The stored object the file is, or null when it is not known. */
    public static synchronized OBSCopyInfo find(File file) {
        return file == null ? null : entries.get(keyOf(file));
    }

    /** Forgets every file, e.g. when the account that stored the objects logs out. */
    static synchronized void clear() {
        entries.clear();
    }
}
