package unnamed;

import android.database.Cursor;

/**
 * Reads an sns_friends row of a cursor that FriendDao opened.
 */
public final class SnsFriendCursorReader {

    private SnsFriendCursorReader() {
    }

    public static String getName(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(FriendColumns.CACHED_NAME.name));
    }

    /** The friend's user id on the platform, which keys the row. */
    public static String getKey(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(FriendColumns.USER_ID.name));
    }
}
