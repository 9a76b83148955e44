/*
 * Runs auto-suggest dictionary database work as a background task, choosing the job from the type
 * in its DbTaskParams. The jobs are: set a dictionary's used flag; reset a dictionary and delete
 * its tags and keywords; or read every dictionary row into a sorted list of WordEntry objects. The
 * class is also the Comparator for that sort, so readDictionaries passes the task itself to
 * Collections.sort. Instances are built through TASK_FACTORY, which casts the task data to
 * DbTaskParams.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class DbTask extends ListenableTask implements Comparator {

    public static final TaskFactory TASK_FACTORY = new DbTaskFactory();

    @Override
    protected final void onCancelled(boolean userRequested) {
        // do nothing.
    }

    @Override
    protected final Object doInBackground(Object data) {
        DbTaskParams params = (DbTaskParams)data;

        // A null params yields a null result without touching the database.
        if (params == null) return null;

        // Type 1 returns null after the update, type 3 returns removeDictionary's result (null as
        // written), and type 2 returns a DbTaskResult; any other type falls through to null.
        switch (params.type) {
            case 1:
                updateUsedFlag(params.dictionaryKey, params.isUsed);
                break;
            case 3:
                return removeDictionary(params);
            case 2:
                return readDictionaries();
        }

        return null;
    }

    @Override
    public final int compare(Object first, Object second) {
        WordEntry a = (WordEntry)first;
        WordEntry b = (WordEntry)second;

        if (a == null) {
            if (b == null) {
                return 0;
            }
            return 1;
        }
        else if (b == null) {
            return -1;
        }

        boolean downloaded1 = (a.downloadedRevision > 0);
        boolean downloaded2 = (b.downloadedRevision > 0);

        if (downloaded1) {
            if (downloaded2 == false) {
                return -1;
            }
        }
        else if (downloaded2) {
            return 1;
        }

        if (a.orderNum > 0) {
            if (b.orderNum > 0) {
                return (a.orderNum - b.orderNum);
            }
            else {
                return -1;
            }
        }
        else if (b.orderNum > 0) {
            return 1;
        }

        return 0;
    }

    private static void updateUsedFlag(String dkey, boolean isUsed) {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.AUTO_SUGGEST);

        // Of the flag/value pairs, only the one carrying isUsed is passed true; every other pair
        // is false with a placeholder value.
        SuggestDictionaryDao.updateDictionary(
                db,
                dkey,
                false, null,
                false, null, false, -1L,
                false, null, false, -1L,
                true, isUsed,
                false, -1,
                false, null);
    }

    private static DbTaskResult removeDictionary(DbTaskParams params) {
        // Without a key there is nothing to reset, so it returns early.
        if (params == null || params.dictionaryKey == null) return null;

        String dkey = params.dictionaryKey;

        SQLiteDatabase db = DatabaseManager.getWritable(DbType.AUTO_SUGGEST);

        // The reset and both deletes share one transaction, so either all of them apply or none
        // do.
        DatabaseManager.beginTransaction(db);

        try {
            // 未取得状態に戻す
            SuggestDictionaryDao.updateDictionary(
                    db,
                    dkey,
                    false, null,
                    false, null, false, -1L,
                    true, null, true, -1L,
                    true, false,
                    false, -1,
                    false, null);

            TagsDao.deleteTagsByDkey(db, dkey);
            KeywordsDao.deleteKeywordsByDkey(db, dkey);

            // Success is marked only after both deletes, so an exception in any step leaves the
            // transaction unmarked and endTransaction rolls it all back.
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }

        return null;
    }

    private final DbTaskResult readDictionaries() {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.AUTO_SUGGEST);

        List<WordEntry> list = new ArrayList<WordEntry>();

        Cursor cursor = null;

        try {
            // Every dictionary row is read; latestRevision and orderNum fall back to -1, so an
            // entry without an order number sorts after numbered ones.
            cursor = SuggestDictionaryDao.queryAllDictionaries(db);

            if (cursor.moveToFirst()) {
                do {
                    String word           = SuggestDictionariesTable.dkey.readString(cursor);
                    String displayName    = SuggestDictionariesTable.displayName.readString(cursor);
                    String scheme         = SuggestDictionariesTable.latestScheme.readString(cursor);
                    long revision         = SuggestDictionariesTable.latestRevision.readLong(cursor, -1L);
                    String localScheme    = SuggestDictionariesTable.downloadedScheme.readString(cursor);
                    long localRevision    = SuggestDictionariesTable.downloadedRevision.readLongDefault(cursor);
                    boolean isUsed        = SuggestDictionariesTable.isUsed.readBoolean(cursor);
                    int orderNum          = SuggestDictionariesTable.orderNum.readInt(cursor, -1);

                    list.add(new WordEntry(word, displayName, scheme, revision, localScheme, localRevision, isUsed, orderNum));
                }
                while (cursor.moveToNext());
            }
        }
        finally {
            // The cursor is closed even if reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Sorted with compare above, the task itself serving as the Comparator.
        Collections.sort(list, this);

        DbTaskResult result = new DbTaskResult();

        result.entries = list;

        return result;
    }

    protected DbTask(DbTaskParams params) {
        super(TAG, params);
    }

    private static final String TAG = "autosuggest.bo.DbTask";
}
