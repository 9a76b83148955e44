package jp.quatenex.line.barato.obs.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.HistorySource;
import jp.quatenex.line.barato.common.access.MediaType;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;

/**
 * Remembers which stored object a local file was uploaded as, so the same file is copied on the
 * server instead of uploaded again. An entry holds only while the file keeps its size and time.
 */
public final class CopyInfoRegistry {
    private static final String PREFS = "obs_copy_info";

    private static SharedPreferences prefs() {
        return ApplicationHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String stamp(File file) {
        return file.length() + ":" + file.lastModified();
    }

    public static void register(String oid, HistorySource source, MediaType mediaType, File file) {
        prefs().edit().putString(file.getAbsolutePath(),
                stamp(file) + "|" + oid + "|" + source.name() + "|" + mediaType.name()).apply();
    }

    /**
     * The copy source registered for this file, or null when there is none or the file changed.
     */
    public static OBSCopyInfo find(File file) {
        String entry = prefs().getString(file.getAbsolutePath(), null);
        if (entry == null) {
            return null;
        }
        String[] parts = entry.split("\\|");
        if (parts.length != 4 || !parts[0].equals(stamp(file))) {
            return null;
        }
        return new OBSCopyInfo(parts[1], HistorySource.valueOf(parts[2]), MediaType.valueOf(parts[3]));
    }
}
