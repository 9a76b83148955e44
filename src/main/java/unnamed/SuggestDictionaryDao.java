package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and updates the suggest_dictionaries table. Updates are partial: each value arrives with
 * an assigned flag, and only flagged columns are written, to the single row selected by dkey.
 */
public final class SuggestDictionaryDao
{
    public static final Cursor queryAllDictionaries(SQLiteDatabase db)
    {
        return SuggestDictionariesTable.table.query(db).query();
    }

    /**
     * Eight flag and value pairs decide which columns are written. Only a write to isUsed that
     * touches at least one row notifies listeners; changes to the other columns notify nobody.
     */
    public static final int updateDictionary(SQLiteDatabase db, String dkey, boolean displayNameAssigned, String displayName, boolean latestSchemeAssigned, String latestScheme, boolean latestRevisionAssigned, long latestRevision, boolean downloadedSchemeAssigned, String downloadedScheme, boolean downloadedRevisionAssigned, long downloadedRevision, boolean isUsedAssigned, boolean isUsed, boolean orderNumAssigned, int orderNum, boolean bloomFilterDataAssigned, byte[] bloomFilterData)
    {
        UpdateStatement update = SuggestDictionariesTable.table.update(db);

        if (displayNameAssigned)
        {
            update.put(SuggestDictionariesTable.displayName, (Object) displayName);
        }

        if (latestSchemeAssigned)
        {
            update.put(SuggestDictionariesTable.latestScheme, (Object) latestScheme);
        }

        if (latestRevisionAssigned)
        {
            update.put(SuggestDictionariesTable.latestRevision, Long.valueOf(latestRevision));
        }

        if (downloadedSchemeAssigned)
        {
            update.put(SuggestDictionariesTable.downloadedScheme, (Object) downloadedScheme);
        }

        if (downloadedRevisionAssigned)
        {
            update.put(SuggestDictionariesTable.downloadedRevision, Long.valueOf(downloadedRevision));
        }

        if (isUsedAssigned)
        {
            update.put(SuggestDictionariesTable.isUsed, Boolean.valueOf(isUsed));
        }

        if (orderNumAssigned)
        {
            update.put(SuggestDictionariesTable.orderNum, Integer.valueOf(orderNum));
        }

        if (bloomFilterDataAssigned)
        {
            update.put(SuggestDictionariesTable.bloomFilterData, bloomFilterData);
        }

        // The where clause is added after all the puts. An unknown dkey matches no row, so the
        // method returns 0 and sends no notification.
        update.whereClause(SuggestDictionariesTable.dkey.getSelection(), new String[] { dkey });

        int afectedRows = update.update();

        if ((isUsedAssigned) && (afectedRows > 0))
        {
            // Listeners receive the dkey whose is_used column was written, whether or not the
            // stored value actually changed.
            ListenerRegistry.getInstance().notifyListeners(1, dkey);
        }

        return afectedRows;
    }
}
