package unnamed;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The app's cache directories, internal and external: their size for the test menu, and clearing
 * them when the user data is reset.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Deletes every file under both cache directories; the directories stay. */
    public final void clear() {
        Context context = ApplicationHolder.get();
        FileUtils.clearDirectory(context.getCacheDir(), null, true);
        FileUtils.clearDirectory(context.getExternalCacheDir(), null, true);
    }

    /** The sizes of both cache directories, such as "internal 1.2 MB / external 300 kB". */
    public static String getCacheSizeText(Context context) {
        return "internal " + sizeText(context, context.getCacheDir()) + " / external "
                + sizeText(context, context.getExternalCacheDir());
    }

    private static String sizeText(Context context, File dir) {
        return Formatter.formatFileSize(context, FileUtils.getSize(dir));
    }
}
