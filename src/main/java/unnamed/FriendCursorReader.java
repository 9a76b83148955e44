/*
 * Reads the user id and sort key strings from the current row of a friends cursor.
 */
package unnamed;

import android.database.Cursor;

public final class FriendCursorReader {

    public static final String readFriendName(Cursor c) {
        return c.getString(c.getColumnIndex(FriendColumns.USER_ID.name));
    }

    public static final String readSortKey(Cursor c) {
        return c.getString(c.getColumnIndex(FriendColumns.SORT_KEY.name));
    }
}
