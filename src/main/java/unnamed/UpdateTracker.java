package unnamed;

import android.database.ContentObserver;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Counts the changes of each local table, as ChangeNotifier announces them, so that a screen can
 * tell cheaply whether a table changed since it last looked: each change raises the table's
 * version, and a change of every table raises them all.
 */
public final class UpdateTracker extends ContentObserver {

    private static final Uri BASE_URI = Uri.parse("content://jp.quatenex.line.barato.LineStore/");
    private static UpdateTracker instance;

    private final ConcurrentHashMap<String, Long> versions = new ConcurrentHashMap<String, Long>();
    private long allVersion;

    private UpdateTracker() {
        super(null);
    }

    public static synchronized UpdateTracker getInstance() {
        if (instance == null) {
            instance = new UpdateTracker();
            ApplicationHolder.getContext().getContentResolver().registerContentObserver(BASE_URI, true, instance);
        }
        return instance;
    }

    /** The number of changes of the table seen so far, changes of all tables included. */
    public final synchronized long getVersion(String table) {
        Long version = versions.get(table);
        return allVersion + (version == null ? 0L : version.longValue());
    }

    @Override
    public final void onChange(boolean selfChange) {
        onChange(selfChange, null);
    }

    @Override
    public final synchronized void onChange(boolean selfChange, Uri uri) {
        List<String> segments = uri == null ? null : uri.getPathSegments();
        if (segments == null || segments.isEmpty()) {
            allVersion++;
            return;
        }
        Long version = versions.get(segments.get(0));
        versions.put(segments.get(0), Long.valueOf(version == null ? 1L : version.longValue() + 1L));
    }
}
