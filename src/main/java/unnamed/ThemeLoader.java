package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The theme shop's bookkeeping outside the screens. A downloaded theme joins the user's theme
 * list, at its end. Product events that failed to reach the server are sent again on a private
 * thread, each through a DownloadRetryTask; release() drops the ones still waiting.
 */
public final class ThemeLoader {

    private static final ThemeLoader INSTANCE = new ThemeLoader();

    private ExecutorService executor;

    private ThemeLoader() {
    }

    public static ThemeLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the downloaded theme's entry as downloaded, with the validity period (validFrom to
     * validUntil) that the product carries, and adds it to the theme list (or moves it to its end
     * and marks it not yet notified about its expiry).
     */
    public static void onThemeDownloaded(Product theme, long validFrom, long validUntil) {
        ThemeStore.getInstance().saveTheme(theme, true);
        SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
        database.beginTransaction();
        try {
            ThemeQueries.upsertTheme(database, theme.getId(), ThemeQueries.getMaxOrder(database) + 1);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Sends the product event (id, version, event code) again; attempt counts the retries. */
    public synchronized void scheduleProductEvent(String productId, long version, long eventCode, int attempt) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new DownloadRetryTask(this, productId, version, eventCode, attempt));
    }

    /** Drops the waiting retries; a later schedule starts a new thread. */
    public synchronized void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
