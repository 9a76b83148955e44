/*
 * Brings the local auto-suggest dictionaries up to date as a background task. runSync first
 * requires that settings have been synchronized. prepareLocalState then reconciles the database
 * with the revisions from AccountManager and returns the locally held revisions, or null when
 * nothing differs; only a non-null result leads to a server request for increments. The item-level
 * result and the per-dictionary increments become requests to DictionaryManager. After that the
 * sync time is recorded, and the database is reindexed and vacuumed once the last purge is more
 * than 30 days old.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Background task that syncs the auto-suggest dictionaries with the server through AccountManager
 * and DictionaryManager.
 */
public final class DictionarySyncTask extends ListenableTask
{

    protected DictionarySyncTask(Object obj)
    {
        super("autosuggest.bo.DictionariesSyncTask", obj);
    }

    @Override
    protected final Object doInBackground(Object obj)
    {
        // The background result is always null; any failure reaches the task framework as an
        // exception.
        return runSync();
    }

    private static Void runSync()
    {
        try
        {
            AutoSuggestPrefs syncpreferences = AutoSuggestPrefs.getInstance();
            // A settings sync time of zero or less means settings were never fetched, so the whole
            // sync fails with an exception.
            if(syncpreferences.getSettingsSyncTime() <= 0L)
                throw new RuntimeException("Dictionary Settings were not synchronized.");
            // When auto-suggest is disabled nothing is synced and the dictionary sync time is not
            // updated.
            if(syncpreferences.isEnabled())
            {
                // A null result means the local state already matches, so no server request is
                // made and the sync time stays unchanged.
                SuggestDictionaryRevisions suggestdictionaryrevisions = prepareLocalState(AccountManager.getInstance().getLocalRevisions());
                if(suggestdictionaryrevisions != null)
                {
                    SuggestIncrements suggestincrements = AccountManager.getInstance().fetchIncrements(suggestdictionaryrevisions);
                    ItemRevision itemrevision = suggestdictionaryrevisions.itemRevision;
                    DictionaryCompleteResult result = suggestincrements.result;
                    DictionaryRefreshRequest dictionaryrefreshrequest;
                    // A result without a code or a name leads to no item refresh, but increments
                    // are still processed below.
                    if(result != null && result.code != null && result.name != null)
                    {
                        switch(result.code)
                        {
                        case SUCCESS:
                            // SUCCESS is skipped only when the server revision is not newer and
                            // its name equals the local checksum. For example, local revision 5
                            // with checksum "a" and a result of revision 5 named "a" gives no
                            // request. Revision 6, or the name "b", gives a full request with
                            // data.
                            if(result.revision <= itemrevision.revision && result.name.equals(itemrevision.checksum))
                            {
                                dictionaryrefreshrequest = null;
                                break;
                            }
                            dictionaryrefreshrequest = new DictionaryRefreshRequest(result.name, result.revision, result.data);
                            break;

                        // These codes build a request without data, carrying only the name and the
                        // server revision.
                        case INVALID_REVISION:
                        case SCHEME_CHANGED:
                        case TOO_OLD_DATA:
                            dictionaryrefreshrequest = new DictionaryRefreshRequest(result.name, result.revision);
                            break;

                        case TOO_LARGE_DATA:
                            // For TOO_LARGE_DATA the local revision is sent with the server
                            // revision only when a local revision exists; with local revision 0
                            // nothing is requested.
                            if(itemrevision.revision > 0L)
                            {
                                dictionaryrefreshrequest = new DictionaryRefreshRequest(result.name, itemrevision.revision, result.revision);
                                break;
                            }
                            dictionaryrefreshrequest = null;
                            break;

                        default:
                            dictionaryrefreshrequest = null;
                            break;
                        }
                    } else
                    {
                        dictionaryrefreshrequest = null;
                    }
                    if(dictionaryrefreshrequest != null)
                        DictionaryManager.getInstance().applyRevisionUpdate(dictionaryrefreshrequest);
                    List increments = suggestincrements.increments;
                    // Increments are applied only when the local state listed dictionaries. The
                    // name-keyed map lets collectUpdates find each dictionary's local info.
                    if(increments != null && suggestdictionaryrevisions.tagRevisions != null)
                    {
                        Map map = new HashMap();
                        for(DictionaryUpdateInfo dictionaryupdateinfo : (List<DictionaryUpdateInfo>) suggestdictionaryrevisions.tagRevisions)
                            map.put(dictionaryupdateinfo.name, dictionaryupdateinfo);
                        // every update is attempted; the last failure is rethrown afterwards
                        Exception exception = null;
                        for(DictionaryUpdateRequest dictionaryupdaterequest : (List<DictionaryUpdateRequest>) collectUpdates(map, increments))
                        {
                            try
                            {
                                DictionaryManager.getInstance().applyWordUpdate(dictionaryupdaterequest);
                            }
                            catch(Exception e)
                            {
                                exception = e;
                            }
                        }
                        if(exception != null)
                            throw exception;
                    }
                    // The sync time is written only after every update succeeded, because a
                    // rethrown failure above skips this line.
                    syncpreferences.setDictionarySyncTime(System.currentTimeMillis());
                    // clean up the auto-suggest database at most every 30 days
                    if(syncpreferences.getLastPurgeTime() + 30L * 24 * 60 * 60 * 1000 < System.currentTimeMillis())
                    {
                        // The purge time is recorded in finally. A failed reindex therefore still
                        // waits another 30 days before it runs again, and its exception still ends
                        // the sync.
                        try
                        {
                            DatabaseManager.getHelper(DbType.AUTO_SUGGEST).reindexAndVacuum();
                        }
                        finally
                        {
                            syncpreferences.setLastPurgeTime(System.currentTimeMillis());
                        }
                    }
                }
            }
            return null;
        }
        catch(Throwable throwable)
        {
            // Every throwable, checked or not, is rethrown unchanged through sneakyThrow, so no
            // throws clause is needed.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * In one transaction, stores the given revisions as the latest values in the AUTO_SUGGEST
     * database and reads back the downloaded revisions. The result carries the item revision only
     * when it differs from the given one, and lists a dictionary only when its download lags
     * behind. It is null when neither differs.
     */
    private static SuggestDictionaryRevisions prepareLocalState(SuggestDictionaryRevisions suggestdictionaryrevisions)
    {
        ItemRevision itemrevision = suggestdictionaryrevisions.itemRevision;
        Map map = new HashMap();
        // Given dictionary infos are indexed by name; a database dictionary with no entry here is
        // ignored below.
        if(suggestdictionaryrevisions.tagRevisions != null)
        {
            for(DictionaryUpdateInfo dictionaryupdateinfo : (List<DictionaryUpdateInfo>) suggestdictionaryrevisions.tagRevisions)
                map.put(dictionaryupdateinfo.name, dictionaryupdateinfo);
        }
        SuggestDictionaryRevisions suggestdictionaryrevisions1 = new SuggestDictionaryRevisions();
        ItemRevision itemrevision1 = new ItemRevision();
        List list = new ArrayList();
        suggestdictionaryrevisions1.tagRevisions = list;
        SQLiteDatabase sqlitedatabase = DatabaseManager.getWritable(DbType.AUTO_SUGGEST);
        // All reads and writes share one transaction, committed only when the whole block
        // completes; an exception skips setTransactionSuccessful, so endTransaction rolls it back.
        DatabaseManager.beginTransaction(sqlitedatabase);
        boolean hasRevisionRow = false;
        boolean changed;
        try
        {
            Cursor cursor = null;
            try
            {
                cursor = ItemRevisionDao.queryAllRevisions(sqlitedatabase);
                if(cursor.moveToFirst())
                {
                    hasRevisionRow = true;
                    itemrevision1.checksum = ItemRevisionTable.downloadedScheme.readString(cursor);
                    long storedRevision = ItemRevisionTable.downloadedRevision.readLong(cursor, -1L);
                    // A stored downloaded revision below zero, including the -1 fallback, counts
                    // as revision 0.
                    itemrevision1.revision = storedRevision < 0L ? 0L : storedRevision;
                } else
                {
                    itemrevision1.checksum = null;
                    itemrevision1.revision = 0L;
                }
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
            if(hasRevisionRow)
            {
                // An existing row is updated with the given checksum and revision. Only the first
                // two value pairs are flagged true.
                ItemRevisionDao.updateRevision(sqlitedatabase, true, itemrevision.checksum, true, itemrevision.revision, false, null, false, -1L);
            } else
            {
                // A new row takes the given values as the latest values, with no downloaded scheme
                // and downloaded revision -1, so the next read sees revision 0.
                String checksum = itemrevision.checksum;
                long revision = itemrevision.revision;
                ItemRevisionTable.table.insert(sqlitedatabase).put(ItemRevisionTable.latestScheme, checksum).put(ItemRevisionTable.latestRevision, Long.valueOf(revision)).put(ItemRevisionTable.downloadedScheme, null).put(ItemRevisionTable.downloadedRevision, Long.valueOf(-1L)).insert();
            }
            // The item counts as unchanged only when the downloaded checksum equals the given one
            // and its revision is at least as high. A missing downloaded checksum always counts as
            // changed.
            if(itemrevision1.checksum != null && itemrevision1.checksum.equals(itemrevision.checksum) && itemrevision1.revision >= itemrevision.revision)
            {
                changed = false;
            } else
            {
                suggestdictionaryrevisions1.itemRevision = itemrevision1;
                changed = true;
            }
            // Dictionaries whose stored latest values lag behind the given ones are collected here
            // and rewritten only after the cursor is closed.
            List<DictionaryUpdateInfo> outdated = new ArrayList<DictionaryUpdateInfo>();
            Cursor cursor1 = null;
            try
            {
                cursor1 = SuggestDictionaryDao.queryAllDictionaries(sqlitedatabase);
                if(cursor1.moveToFirst())
                {
                    do
                    {
                        String name = SuggestDictionariesTable.dkey.readString(cursor1);
                        DictionaryUpdateInfo dictionaryupdateinfo = (DictionaryUpdateInfo)map.get(name);
                        if(dictionaryupdateinfo != null)
                        {
                            String committedChecksum = SuggestDictionariesTable.latestScheme.readString(cursor1);
                            long committedRevision = SuggestDictionariesTable.latestRevision.readLong(cursor1, -1L);
                            // A dictionary is outdated when its latest checksum is missing or
                            // different, or its latest revision is lower; for example, stored
                            // revision 3 against given revision 4 qualifies.
                            if(committedChecksum == null || !committedChecksum.equals(dictionaryupdateinfo.checksum) || committedRevision < dictionaryupdateinfo.revision)
                                outdated.add(dictionaryupdateinfo);
                            // Only dictionaries with a downloaded scheme are reported back, so a
                            // dictionary never downloaded cannot make the result non-null.
                            if(!SuggestDictionariesTable.downloadedScheme.isColumnNull(cursor1))
                            {
                                String pendingChecksum = SuggestDictionariesTable.downloadedScheme.readString(cursor1);
                                long pendingRevision = SuggestDictionariesTable.downloadedRevision.readLong(cursor1, -1L);
                                // A lagging download is reported with its own downloaded checksum
                                // and with its revision clamped to 0; runSync sends these values
                                // to fetchIncrements.
                                if(pendingChecksum == null || !pendingChecksum.equals(dictionaryupdateinfo.checksum) || pendingRevision < dictionaryupdateinfo.revision)
                                {
                                    DictionaryUpdateInfo dictionaryupdateinfo1 = new DictionaryUpdateInfo();
                                    dictionaryupdateinfo1.name = name;
                                    dictionaryupdateinfo1.checksum = pendingChecksum;
                                    if(pendingRevision < 0L)
                                        pendingRevision = 0L;
                                    dictionaryupdateinfo1.revision = pendingRevision;
                                    list.add(dictionaryupdateinfo1);
                                    changed = true;
                                }
                            }
                        }
                    } while(cursor1.moveToNext());
                }
            }
            finally
            {
                if(cursor1 != null)
                    cursor1.close();
            }
            // For each outdated dictionary, only the flagged checksum and revision values are
            // written.
            for(DictionaryUpdateInfo dictionaryupdateinfo : outdated)
                SuggestDictionaryDao.updateDictionary(sqlitedatabase, dictionaryupdateinfo.name, false, null, true, dictionaryupdateinfo.checksum, true, dictionaryupdateinfo.revision, false, null, false, -1L, false, false, false, -1, false, null);
            sqlitedatabase.setTransactionSuccessful();
        }
        finally
        {
            sqlitedatabase.endTransaction();
        }
        // changed is true when the item or any dictionary download differs. Otherwise null tells
        // runSync to skip the server.
        return changed ? suggestdictionaryrevisions1 : null;
    }

    /**
     * Turns the server increments into update requests, looking up local info by name. Increments
     * that are null or lack a code or checksum are skipped.
     */
    private static List collectUpdates(Map map, List list)
    {
        ArrayList arraylist = new ArrayList();
        for(DictionaryIncrement dictionaryincrement : (List<DictionaryIncrement>) list)
        {
            if(dictionaryincrement != null && dictionaryincrement.code != null && dictionaryincrement.checksum != null)
            {
                DictionaryUpdateInfo dictionaryupdateinfo = (DictionaryUpdateInfo)map.get(dictionaryincrement.name);
                switch(dictionaryincrement.code)
                {
                case SUCCESS:
                    // A SUCCESS increment yields a request carrying its extra data only when it is
                    // newer, or when its checksum differs from the local one.
                    if(dictionaryincrement.revision > dictionaryupdateinfo.revision || !dictionaryincrement.checksum.equals(dictionaryupdateinfo.checksum))
                        arraylist.add(new DictionaryUpdateRequest(dictionaryincrement.name, dictionaryincrement.checksum, dictionaryincrement.revision, dictionaryincrement.extra));
                    break;

                case INVALID_REVISION:
                case SCHEME_CHANGED:
                case TOO_OLD_DATA:
                    arraylist.add(new DictionaryUpdateRequest(dictionaryincrement.name, dictionaryincrement.checksum, dictionaryincrement.revision));
                    break;

                case TOO_LARGE_DATA:
                    // With a local revision above 0, both local and server revisions are sent.
                    // Otherwise the request has only the server revision, whereas the item-level
                    // case requests nothing.
                    if(dictionaryupdateinfo.revision > 0L)
                        arraylist.add(new DictionaryUpdateRequest(dictionaryincrement.name, dictionaryincrement.checksum, dictionaryupdateinfo.revision, dictionaryincrement.revision));
                    else
                        arraylist.add(new DictionaryUpdateRequest(dictionaryincrement.name, dictionaryincrement.checksum, dictionaryincrement.revision));
                    break;

                default:
                    break;
                }
            }
        }
        return arraylist;
    }

    @Override
    protected final void onCancelled(boolean flag)
    {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable leaves unchanged. The
        // RuntimeException return type is never produced; it only lets callers write "throw".
        throw (T) thrown;
    }

    public static final TaskFactory creator = new DictionarySyncTaskFactory();
}
