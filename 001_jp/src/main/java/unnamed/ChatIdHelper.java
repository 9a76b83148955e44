package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds chats to share into by name: the friends whose name contains the keyword.
 */
public final class ChatIdHelper {

    public ChatIdHelper() {
    }

    /** The mids of the friends whose name matches the keyword, as the contact list orders them. */
    public static List<String> search(final String keyword, final boolean friends, final boolean groups) {
        List<String> mids = new ArrayList<String>();
        if (!friends) {
            return mids;
        }
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        Cursor cursor = ContactDao.queryContactsCursorByName(db, keyword);
        try {
            int column = cursor.getColumnIndex("m_id");
            while (column >= 0 && cursor.moveToNext()) {
                mids.add(cursor.getString(column));
            }
        } finally {
            cursor.close();
        }
        return mids;
    }
}
