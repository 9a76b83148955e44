/*
 * Syncs the suggest-dictionary configuration from the server into the AUTO_SUGGEST database
 * whenever the prefs ask for it. getPercent fetches DictionaryInfo for the default locale and
 * compares its version and locale with the stored settings row. On a difference, it runs syncItems
 * and rewrites that row inside one transaction. collectListeners finds the keys the server lists
 * that the stored preloadedDics string lacks, and syncItems marks those as used when it inserts
 * their rows. After the commit, the sync time is saved and DictionaryManager is refreshed if
 * anything changed.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.apache.thrift.TException;

/**
 * Copies the server's list of suggest dictionaries into the local AUTO_SUGGEST database: one
 * settings row plus one suggest_dictionaries row per dictionary.
 */
public final class SynchronizeDictionarySettingsTask extends ListenableTask {

    /**
     * Factory instance for creating these tasks, since the constructor is protected.
     */
    public static final TaskFactory factory = new SynchronizeDictionarySettingsTaskFactory();

    @Override
    protected final void onCancelled(boolean completed) {
    }

    @Override
    protected final Object doInBackground(Object task) throws ServiceException, TException {
        // The task input is ignored, and the result is always null.
        return getPercent();
    }

    protected SynchronizeDictionarySettingsTask(Object source) {
        super("autosuggest.bo.SynchronizeDictionarySettingsTask", source);
    }

    /**
     * Returns early, without touching the sync time, when the prefs say no sync is required or
     * when the stored row already matches. An exception from getDictionaryInfo is thrown before
     * any transaction starts; a database failure leaves the transaction unmarked, so it is rolled
     * back.
     */
    private static Void getPercent() throws ServiceException, TException {
        if (!AutoSuggestPrefs.getInstance().isSyncRequired()) {
            return null;
        }
        // The default locale string, such as en_US, is both sent to the server and stored as
        // lastSyncedLocale, so a different device locale leads to a full sync even when the
        // version is unchanged.
        String locale = Locale.getDefault().toString();
        DictionaryInfo info = AccountManager.getInstance().getDictionaryInfo(locale);
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.AUTO_SUGGEST);
        boolean changed = true;
        try {
            DatabaseManager.beginTransaction(db);
            List<String> itemKeys = null;
            Cursor cursor = null;
            try {
                cursor = SuggestDictionarySettingsTable.table.query(db)
                        .query();
                // With no settings row, itemKeys stays null and every server key counts as new.
                if (cursor.moveToFirst()) {
                    int version = SuggestDictionarySettingsTable.revision.readInt(cursor, -1);
                    String storedLocale = SuggestDictionarySettingsTable.lastSyncedLocale.readString(cursor);
                    if (version == info.version && locale.equals(storedLocale)) {
                        // nothing changed: the transaction is not marked successful and the sync time is kept
                        return null;
                    }
                    String keys = SuggestDictionarySettingsTable.preloadedDics.readString(cursor);
                    itemKeys = new ArrayList();
                    if (keys != null) {
                        // Keys are stored tab-joined, and empty pieces are dropped: a\t\tb gives
                        // [a, b].
                        String[] arr = keys.split("\t");
                        if (arr != null) {
                            for (String key : arr) {
                                if (key.length() > 0) {
                                    itemKeys.add(key);
                                }
                            }
                        }
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Example: stored a\tb and server list [b, c] give {c}. Only keys from the server list
            // can ever be in this set.
            Set<String> deletedKeys = collectListeners(itemKeys, info.dictionaryKeys);
            List<SuggestDictionary> dictionaries = info.dictionaries;
            syncItems(db, dictionaries, deletedKeys);
            List<String> tmpItemKeys = new ArrayList();
            if (itemKeys != null) {
                tmpItemKeys.addAll(itemKeys);
            }
            // Stored keys are kept and new ones appended, so preloadedDics only grows here: a\tb
            // plus {c} is written back as a\tb\tc even if a is no longer listed.
            tmpItemKeys.addAll(deletedKeys);
            long sessionKey = info.version;
            long dictionarysKey = info.dictionaryRevision;
            UpdateStatement update = SuggestDictionarySettingsTable.table.update(db);
            update.put(SuggestDictionarySettingsTable.revision, Long.valueOf(sessionKey));
            update.put(SuggestDictionarySettingsTable.preloadedDics, (Object) StringUtils.join(tmpItemKeys.toArray(), "\t"));
            update.put(SuggestDictionarySettingsTable.lastSyncedLocale, (Object) locale);
            update.put(SuggestDictionarySettingsTable.newRevision, Long.valueOf(dictionarysKey));
            int count = update.update();
            // No row was updated, so the settings row doesn't exist yet. It is created from the
            // server list alone, with confirmedNewRevision -1.
            if (count == 0) {
                sessionKey = info.version;
                List<String> keys = info.dictionaryKeys;
                dictionarysKey = info.dictionaryRevision;
                SuggestDictionarySettingsTable.table.insert(db)
                        .put(SuggestDictionarySettingsTable.revision, Long.valueOf(sessionKey))
                        .put(SuggestDictionarySettingsTable.preloadedDics, (keys == null ? null : StringUtils.join(keys.toArray(), "\t")))
                        .put(SuggestDictionarySettingsTable.lastSyncedLocale, locale)
                        .put(SuggestDictionarySettingsTable.newRevision, Long.valueOf(dictionarysKey))
                        .put(SuggestDictionarySettingsTable.confirmedNewRevision, Long.valueOf(-1))
                        .insert();
            } else if (deletedKeys.size() <= 0) {
                // The row exists and no keys are new: the transaction still commits, but
                // DictionaryManager is not refreshed, even though dictionary rows may have been
                // rewritten.
                changed = false;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Recorded only after a sync reached its commit; both early returns leave it unchanged.
        AutoSuggestPrefs.getInstance().setSettingsSyncTime(System.currentTimeMillis());
        if (changed) {
            DictionaryManager.getInstance().refresh();
        }
        return null;
    }

    /**
     * Returns the keys in updatedDKeys that are missing from itemKeys. A null server list gives an
     * empty set, and a null stored list makes every server key new. Duplicates collapse, and the
     * iteration order of the set is unspecified.
     */
    private static Set<String> collectListeners(List<String> itemKeys, List<String> updatedDKeys) {
        Set<String> addedKeys = new HashSet();
        if (updatedDKeys != null) {
            Set<String> oldKeys = new HashSet();
            if (itemKeys != null) {
                for (String okey : itemKeys) {
                    oldKeys.add(okey);
                }
            }
            for (String nkey : updatedDKeys) {
                if (!oldKeys.contains(nkey)) {
                    addedKeys.add(nkey);
                }
            }
        }
        return addedKeys;
    }

    /**
     * Makes the suggest_dictionaries table match newDictionaries: existing rows are updated, missing ones inserted
     * with a 1-based order following list position, and rows for keys no longer listed are removed
     * along with their tags and keywords.
     */
    private static void syncItems(SQLiteDatabase db, List<SuggestDictionary> newDictionaries, Set<String> addedCKeys) {
        // Starts as every stored key. Each key the server lists is then removed, so what remains
        // are the rows to delete.
        List<String> deletedKeys = loadItemKeys(db);
        int order = 0;
        for (SuggestDictionary dic : newDictionaries) {
            // The dictionary key is read from the language field.
            String dkey = dic.language;
            String dname = dic.name;
            // Incremented before use, so the first listed dictionary gets order 1 and the third
            // gets order 3.
            ++order;
            boolean isChallengeDictionary = addedCKeys.contains(dkey);
            // The returned count is the number of rows updated, so 0 means dkey has no row yet.
            // isChallengeDictionary is true only for keys new to preloadedDics.
            int count = SuggestDictionaryDao.updateDictionary(
                    db,
                    dkey,
                    true,
                    dname,
                    false,
                    null,
                    false,
                    -1,
                    false,
                    null,
                    false,
                    -1,
                    isChallengeDictionary,
                    true,
                    true,
                    order,
                    false,
                    null
            );
            if (count == 0) {
                // New rows start with null schemes and -1 revisions, and isUsed is true only for
                // newly listed keys.
                SuggestDictionariesTable.table
                        .insert(db)
                        .put(SuggestDictionariesTable.dkey, dkey)
                        .put(SuggestDictionariesTable.displayName, dname)
                        .put(SuggestDictionariesTable.latestScheme, null)
                        .put(SuggestDictionariesTable.latestRevision, Long.valueOf(-1))
                        .put(SuggestDictionariesTable.downloadedScheme, null)
                        .put(SuggestDictionariesTable.downloadedRevision, Long.valueOf(-1))
                        .put(SuggestDictionariesTable.isUsed, Boolean.valueOf(isChallengeDictionary))
                        .put(SuggestDictionariesTable.orderNum, Integer.valueOf(order))
                        .insert();
                // Only a newly inserted row for a newly listed key is announced; updated rows send
                // no notice.
                if (isChallengeDictionary) {
                    ChangeNotifier.getInstance().notifyChange(1, dkey);
                }
            }
            // List.remove drops only the first equal entry.
            deletedKeys.remove(dkey);
        }
        // Tags and keywords are purged even when no the suggest_dictionaries table row was deleted; the change is
        // announced only when one was.
        for (String delkey : deletedKeys) {
            if (SuggestDictionariesTable.table.delete(db)
                    .whereClause(SuggestDictionariesTable.dkey.getSelection(), new String[]{delkey})
                    .execute() > 0) {
                ChangeNotifier.getInstance().notifyChange(1, delkey);
            }
            TagsTable.table.delete(db).whereClause(TagsTable.dkey.getSelection(), new String[]{delkey}).execute();
            KeywordsTable.table.delete(db).whereClause(KeywordsTable.dkey.getSelection(), new String[]{delkey}).execute();
        }
    }

    /**
     * Returns the dictionary key of every row of the suggest_dictionaries table, in cursor order; an
     * empty table gives an empty list.
     */
    private static List<String> loadItemKeys(SQLiteDatabase db) {
        List<String> datas = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = SuggestDictionaryDao.queryAllDictionaries(db);
            if (cursor.moveToFirst()) {
                do {
                    datas.add(SuggestDictionariesTable.dkey.readString(cursor));
                } while (cursor.moveToNext());
            }
            return datas;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
