package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Fills in the server-side name of every contact that has none yet, asking the server for the
 * contacts in chunks of 300.
 */
final class ServerNameSyncTask extends QueueTask {

    ServerNameSyncTask(int taskId) {
        super(taskId, SyncType.SYNC_SERVERNAME);
    }

    @Override
    public final Object execute() throws Exception {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        List mids = listContactsWithoutServerName(db);
        Set columns = Collections.singleton("server_name");
        for (int start = 0; start < mids.size(); start += 300) {
            List chunk = mids.subList(start, Math.min(start + 300, mids.size()));
            Iterator contacts = AccountManager.getTalkClient().getContacts(chunk).iterator();
            while (contacts.hasNext()) {
                Contact2 contact = (Contact2) contacts.next();
                ContactDao.updateContact(db, contact.mid, columns,
                        new ContactValues().putServerName(contact.serverName).build());
            }
        }
        return null;
    }

    private static List listContactsWithoutServerName(SQLiteDatabase db) {
        List mids = new ArrayList();
        Cursor cursor = ContactDao.queryAllContacts(db);
        try {
            int midColumn = cursor.getColumnIndex("m_id");
            int nameColumn = cursor.getColumnIndex("server_name");
            while (cursor.moveToNext()) {
                if (!cursor.isNull(midColumn) && cursor.isNull(nameColumn)) {
                    mids.add(cursor.getString(midColumn));
                }
            }
        } finally {
            cursor.close();
        }
        return mids;
    }
}
