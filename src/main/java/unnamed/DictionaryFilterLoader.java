/*
 * Keeps one process-wide Bloom filter built from the filter blobs of the selected dictionaries, so
 * callers can cheaply rule out words. Loading runs on a shared executor. It is triggered by a
 * query that finds no filter yet and again whenever event type 1 reaches this listener. Until a
 * filter has loaded, or after a load fails, queries answer true, so no word is excluded.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public class DictionaryFilterLoader implements EventTypeListener, Runnable {

    /**
     * Double-checked locking on the volatile instance creates and registers at most one loader.
     */
    public static final DictionaryFilterLoader getInstance() {
        if (instance == null) {
            synchronized (DictionaryFilterLoader.class) {
                if (instance == null) {
                    instance = new DictionaryFilterLoader();
                }
            }
        }

        return instance;
    }

    public final boolean mightContainWord(String word) {
        if (loadFailed) return true;

        WordBloomFilter filter = this.filter;

        // With no filter yet, a load is scheduled and the word is let through for now.
        if (filter == null) {
            reloadFilter();

            return true;
        }

        return filter.containsWord(word);
    }

    @Override
    public final void onProgress(int progressType) {
        if (progressType != 1) {
            return;
        }

        reloadFilter();
    }

    final void reloadFilter() {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(this);
    }

    @Override
    public void run() {
        synchronized (this) {
            // The loading flag, guarded by this lock, makes a run that overlaps an ongoing load
            // return at once instead of loading twice.
            if (this.loading) return;

            this.loading = true;
        }

        try {
            WordBloomFilter filter = new WordBloomFilter();

            String[] dkeys = AutoSuggestPrefs.getInstance().getSelectedDictionaryKeys();

            // With no selected dictionaries the filter stays empty, so every word is then reported
            // absent.
            if (dkeys != null && dkeys.length > 0) {
                SQLiteDatabase db = DatabaseManager.getReadable(DbType.AUTO_SUGGEST);
                Cursor cursor = null;

                try {
                    cursor = SuggestDictionariesTable.table.query(db)
                            .whereClause(SqlUtils.buildInClause(SuggestDictionariesTable.dkey.name, dkeys), dkeys)
                            .query();

                    if (cursor.moveToFirst()) {
                        do {
                            // Each selected dictionary's blob is ORed into the same filter, giving
                            // the union of their words.
                            filter.loadFromBytes(SuggestDictionariesTable.bloomFilterData.readBlob(cursor));
                        }
                        while (cursor.moveToNext());
                    }
                }
                finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // The new filter replaces the old one only once it is fully built. On any failure the
            // old filter stays, and loadFailed makes queries answer true.
            this.loadFailed = false;
            this.filter = filter;
        }
        catch (Throwable t) {
            this.loadFailed = true;
        }
        finally {
            synchronized (this) {
                this.loading = false;
            }
        }
    }

    private DictionaryFilterLoader() {
        super();

        ListenerRegistry.getInstance().registerListener(1, this);
    }

    private static volatile DictionaryFilterLoader instance;

    private volatile WordBloomFilter filter;

    private volatile boolean loadFailed = false;
    private boolean loading = false;
}
