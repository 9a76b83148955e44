package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches again the details of every stored official account and stores them. An account that
 * no longer exists is skipped; any other failure ends the task.
 */
public final class BuddyDetailSyncTask extends QueueTask {

    public BuddyDetailSyncTask() {
        super(-1, SyncType.SYNC_BUDDY_DETAIL);
    }

    @Override
    public final Object execute() throws Exception {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        for (Object mid : listBuddies(db)) {
            try {
                BuddyDetail detail = AccountManager.getBuddyService().fetchById((String) mid);
                if (detail != null) {
                    ContactDao.updateBuddyDetail(db, detail);
                    BuddyDetailDao.saveBuddyDetail(db, detail);
                }
            } catch (Exception e) {
                if (!(e instanceof ServiceException) || ((ServiceException) e).code != ErrorCode.INVALID_MID) {
                    throw e;
                }
            }
        }
        return null;
    }

    private static List listBuddies(SQLiteDatabase db) {
        List mids = new ArrayList();
        Cursor cursor = ContactDao.queryAllContacts(db);
        try {
            int midColumn = cursor.getColumnIndex("m_id");
            int kindColumn = cursor.getColumnIndex("contact_kind");
            while (cursor.moveToNext()) {
                if (!cursor.isNull(midColumn) && !cursor.isNull(kindColumn)
                        && cursor.getInt(kindColumn) == BuddyType.BUDDY.code) {
                    mids.add(cursor.getString(midColumn));
                }
            }
        } finally {
            cursor.close();
        }
        return mids;
    }
}
