package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches again, in chunks of 300, the stored contacts that are marked deleted, and stores what
 * the server now says about them.
 */
public final class DeletedStatusSyncTask extends QueueTask {

    public DeletedStatusSyncTask(byte unused) {
        super(-1, SyncType.SYNC_DELTED_STATUS_CONTACT);
    }

    @Override
    public final Object execute() throws Exception {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        List mids = listDeletedContacts(db);
        for (int start = 0; start < mids.size(); start += 300) {
            List chunk = mids.subList(start, Math.min(start + 300, mids.size()));
            for (Object contact : AccountManager.getTalkClient().getContacts(chunk)) {
                SynchronizationUtil.syncContactByType((Contact2) contact, db);
            }
        }
        return null;
    }

    private static List listDeletedContacts(SQLiteDatabase db) {
        List mids = new ArrayList();
        Cursor cursor = ContactDao.queryAllContacts(db);
        try {
            int midColumn = cursor.getColumnIndex("m_id");
            int statusColumn = cursor.getColumnIndex("status");
            while (cursor.moveToNext()) {
                if (!cursor.isNull(midColumn) && !cursor.isNull(statusColumn)
                        && cursor.getInt(statusColumn) == BuddyStatus.DELETED.code) {
                    mids.add(cursor.getString(midColumn));
                }
            }
        } finally {
            cursor.close();
        }
        return mids;
    }
}
