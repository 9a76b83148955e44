/*
 * Synchronizes the locally stored auto-suggest dictionaries with the server. getResult fetches the
 * server's current revisions, and applyRevisionChanges records them and works out which local
 * revisions are behind. When something is behind, the local state is posted back, and the server's
 * answer becomes one overall revision update plus per-dictionary word updates built by
 * buildWordUpdates. It refuses to run before dictionary settings have been synchronized and does
 * nothing while auto-suggest is disabled. After a successful pass it stamps the sync time and, at
 * most once every 30 days, reindexes and vacuums the database.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

public final class DictionariesSyncTask extends ListenableTask {

    public static final TaskFactory TASK_FACTORY = new DictionariesSyncTaskFactory();

    @Override
    protected final void onCancelled(boolean userRequested) {
        // do nothing.
    }

    @Override
    protected final Object doInBackground(Object data) {
        return getResult();
    }

    @SneakyThrows
    private static Void getResult() {
        AutoSuggestPrefs prefs = AutoSuggestPrefs.getInstance();

        // Throwing makes the task fail with an error rather than finish with a null result.
        if (prefs.getSettingsSyncTime() <= 0) {
            // 辞書の設定をローカルに同期していない場合は辞書を同期しない
            throw new RuntimeException("Dictionary Settings were not synchronized.");
        }

        if (prefs.isEnabled()) {
            // 各辞書の同期
            SyncResponse serverSyncResponse = ConnectionManager.getConnection().fetchSyncResponse();

            // Null means neither the overall revision nor any used dictionary is behind; then
            // nothing is posted and the sync time is not stamped.
            SyncResponse syncResponse = applyRevisionChanges(serverSyncResponse);

            if (syncResponse != null) {

                RevisionResponse response = ConnectionManager.getConnection().postSyncResponse(syncResponse);

                DictionaryRevision localRevision = syncResponse.revision;

                DictionaryRevisionUpdate revisionUpdate = null;

                // A status without a code or scheme produces no overall revision update.
                if (response.status != null && response.status.code != null && response.status.scheme != null) {
                    switch (response.status.code) {
                        case SUCCESS:
                            // Updates when the server is newer or has switched scheme. For
                            // example, local revision 5 against server revision 6 in the same
                            // scheme updates, while 5 against 5 does not.
                            if (response.status.revision > localRevision.revision || response.status.scheme.equals(localRevision.scheme) == false) {
                                revisionUpdate = new DictionaryRevisionUpdate(response.status.scheme, response.status.revision, response.status.bloomFilter);
                            }
                            break;
                        case TOO_LARGE_DATA:
                            // Only a positive local revision leads to an update built from both
                            // the local and the server revision; otherwise this case yields no
                            // update.
                            if (localRevision.revision > 0) {
                                revisionUpdate = new DictionaryRevisionUpdate(response.status.scheme, localRevision.revision, response.status.revision);
                            }
                            break;
                        case INVALID_REVISION:
                        case TOO_OLD_DATA:
                        case SCHEME_CHANGED:
                            // These codes take the server's scheme and revision as given, with no
                            // comparison to the local ones.
                            revisionUpdate = new DictionaryRevisionUpdate(response.status.scheme, response.status.revision);
                            break;
                    }
                }

                if (revisionUpdate != null) {
                    DictionaryManager.getInstance().applyRevisionUpdate(revisionUpdate);
                }

                // Word results are matched against the words just sent, keyed by dictionary key.
                if (response.results != null && syncResponse.words != null) {
                    Map<String, WordRevision> localWordMap = new HashMap<String, WordRevision>();

                    for (WordRevision word : syncResponse.words) {
                        localWordMap.put(word.word, word);
                    }

                    List<DictionaryWordUpdate> wordUpdates = buildWordUpdates(localWordMap, response.results);

                    Exception ex = null;

                    // Each update is attempted even if an earlier one failed. Only the last
                    // exception is kept and rethrown after the loop, which also skips stamping the
                    // sync time.
                    for (DictionaryWordUpdate wordUpdate : wordUpdates) {
                        try {
                            DictionaryManager.getInstance().applyWordUpdate(wordUpdate);
                        }
                        catch (Exception e) {
                            ex = e;
                        }
                    }

                    if (ex != null) {
                        throw ex;
                    }
                }

                // Reached only when every word update above succeeded.
                prefs.setDictionarySyncTime(System.currentTimeMillis());

                // 30 days in milliseconds is 2,592,000,000, which exceeds the int range, so the
                // long literal keeps the product from overflowing.
                if (prefs.getLastPurgeTime() + 30L * 24 * 60 * 60 * 1000 < System.currentTimeMillis()) {
                    try {
                        DatabaseManager.getHelper(DbType.AUTO_SUGGEST).reindexAndVacuum();
                    }
                    finally {
                        // The purge time is stamped even if reindexing throws, so a failing purge
                        // waits another 30 days before it is tried again; the exception still
                        // propagates.
                        prefs.setLastPurgeTime(System.currentTimeMillis());
                    }
                }
            }
        }

        return null;
    }

    /**
     * Inside one transaction, stores the server's latest revisions locally and builds the request
     * describing what the device actually has. The response and its revision must be non-null.
     * When a word repeats in the server list, the later entry replaces the earlier one in
     * newWordMap.
     */
    private static SyncResponse applyRevisionChanges(SyncResponse response) {
        DictionaryRevision newRevision = response.revision;

        Map<String, WordRevision> newWordMap = new HashMap<String, WordRevision>();

        if (response.words != null) {
            for (WordRevision item : response.words) {
                newWordMap.put(item.word, item);
            }
        }

        SyncResponse syncResponse = new SyncResponse();
        DictionaryRevision localRevision = new DictionaryRevision();

        syncResponse.words = new ArrayList<WordRevision>();

        SQLiteDatabase db = DatabaseManager.getWritable(DbType.AUTO_SUGGEST);

        DatabaseManager.beginTransaction(db);

        boolean revisionRowExists = false;
        boolean hasChanges;

        try {
            Cursor cursor = null;

            try {
                cursor = ItemRevisionDao.queryAllRevisions(db);

                // Only the first revision row is read; with no row, the local state is a null
                // scheme and revision 0.
                if (cursor.moveToFirst()) {
                    revisionRowExists = true;

                    localRevision.scheme = ItemRevisionTable.downloadedScheme.readString(cursor);

                    long latestRevision = ItemRevisionTable.downloadedRevision.readLong(cursor, -1L);

                    // A negative stored revision, such as the -1 written at insert, is reported as
                    // 0.
                    localRevision.revision = latestRevision < 0 ? 0 : latestRevision;
                }
                else {
                    localRevision.scheme = null;
                    localRevision.revision = 0;
                }
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // The server's latest scheme and revision are stored whether or not anything changed.
            // A new row starts with no downloaded scheme and revision -1.
            if (revisionRowExists) {
                ItemRevisionDao.updateRevision(db, true, newRevision.scheme, true, newRevision.revision, false, null, false, -1L);
            }
            else {
                ItemRevisionTable.table.insert(db)
                        .put(ItemRevisionTable.latestScheme, newRevision.scheme)
                        .put(ItemRevisionTable.latestRevision, newRevision.revision)
                        .put(ItemRevisionTable.downloadedScheme, null)
                        .put(ItemRevisionTable.downloadedRevision, -1L)
                        .insert();
            }

            // There is no overall change only when the local scheme matches and the local revision
            // has caught up; otherwise the local revision goes into the request.
            if (localRevision.scheme != null && localRevision.scheme.equals(newRevision.scheme) && localRevision.revision >= newRevision.revision) {
                hasChanges = false;
            }
            else {
                syncResponse.revision = localRevision;
                hasChanges = true;
            }

            List<WordRevision> staleWords = new ArrayList<WordRevision>();

            Cursor dictionaryCursor = null;

            try {
                dictionaryCursor = SuggestDictionaryDao.queryAllDictionaries(db);

                if (dictionaryCursor.moveToFirst()) {
                    do {
                        String word           = SuggestDictionariesTable.dkey.readString(dictionaryCursor);
                        WordRevision newItem  = newWordMap.get(word);

                        // Dictionaries the server did not list are left untouched and not
                        // reported.
                        if (newItem == null) continue;

                        String scheme         = SuggestDictionariesTable.latestScheme.readString(dictionaryCursor);
                        long revision         = SuggestDictionariesTable.latestRevision.readLong(dictionaryCursor, -1L);

                        // A dictionary whose stored latest scheme or revision lags the server is
                        // queued, and its latest values are rewritten after the cursor is closed.
                        if (scheme == null || scheme.equals(newItem.scheme) == false || revision < newItem.revision) {
                            staleWords.add(newItem);
                        }

                        boolean isUsed = SuggestDictionariesTable.isUsed.readBoolean(dictionaryCursor);

                        // Only dictionaries in use are reported back to the server.
                        if (isUsed == false) continue;

                        String localScheme       = SuggestDictionariesTable.downloadedScheme.readString(dictionaryCursor);
                        long downloadedRevision  = SuggestDictionariesTable.downloadedRevision.readLong(dictionaryCursor, -1L);

                        // A used dictionary whose downloaded data is missing, in another scheme or
                        // older is reported with its downloaded state, with the revision floored
                        // at 0, and this forces a non-null result.
                        if (localScheme == null || localScheme.equals(newItem.scheme) == false || downloadedRevision < newItem.revision) {
                            WordRevision syncWord = new WordRevision();

                            syncWord.word = word;
                            syncWord.scheme = localScheme;
                            syncWord.revision = (downloadedRevision < 0 ? 0 : downloadedRevision);

                            syncResponse.words.add(syncWord);
                            hasChanges = true;
                        }
                    }
                    while (dictionaryCursor.moveToNext());
                }
            }
            finally {
                if (dictionaryCursor != null) {
                    dictionaryCursor.close();
                }
            }

            for (WordRevision word : staleWords) {
                // Only the second and third flag/value pairs are set; they carry the server's
                // scheme and revision for this dictionary.
                SuggestDictionaryDao.updateDictionary(db, word.word, false, null, true, word.scheme, true, word.revision, false, null, false, -1L, false, false, false, -1, false, null);
            }

            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }

        // Null tells getResult there is nothing to post.
        return hasChanges ? syncResponse : null;
    }

    /**
     * Turns the server's per-dictionary results into updates, mirroring the overall status
     * handling in getResult. Results lacking a code or scheme are skipped, and codes not listed
     * produce nothing. SUCCESS and TOO_LARGE_DATA read the entry sent for result.word, so each
     * such word must be one that was sent.
     */
    private static List<DictionaryWordUpdate> buildWordUpdates(Map<String, WordRevision> originalWordMap, List<WordResult> results) {
        List<DictionaryWordUpdate> updates = new ArrayList<DictionaryWordUpdate>();

        for (WordResult result : results) {
            if (result == null || result.code == null || result.scheme == null) continue;

            WordRevision localWord = originalWordMap.get(result.word);

            switch (result.code) {
                case SUCCESS:
                    if (result.revision > localWord.revision || result.scheme.equals(localWord.scheme) == false) {
                        DictionaryWordUpdate wordUpdate = new DictionaryWordUpdate(result.word, result.scheme, result.revision, result.bloomFilter);

                        updates.add(wordUpdate);
                    }
                    break;
                case TOO_LARGE_DATA:
                    // With a positive local revision the update carries both the local and the
                    // server revision; otherwise it carries only the server's.
                    if (localWord.revision > 0) {
                        DictionaryWordUpdate wordUpdate = new DictionaryWordUpdate(result.word, result.scheme, localWord.revision, result.revision);

                        updates.add(wordUpdate);
                    }
                    else {
                        DictionaryWordUpdate wordUpdate = new DictionaryWordUpdate(result.word, result.scheme, result.revision);

                        updates.add(wordUpdate);
                    }
                    break;
                case INVALID_REVISION:
                case TOO_OLD_DATA:
                case SCHEME_CHANGED:
                    DictionaryWordUpdate wordUpdate = new DictionaryWordUpdate(result.word, result.scheme, result.revision);

                    updates.add(wordUpdate);
                    break;
            }
        }

        return updates;
    }

    protected DictionariesSyncTask(Object dataForTask) {
        super(TAG, dataForTask);
    }

    private static final String TAG = "autosuggest.bo.DictionariesSyncTask";
}
