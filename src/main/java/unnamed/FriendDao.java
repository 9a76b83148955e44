/*
 * Runs raw SQL and ContentValues operations on the sns_friends table, keyed by an owner platform
 * and, for single rows, by user id. queryFriends places the owner placeholder first and appends
 * any caller selection after it. The insert, update and clear helpers report success as a boolean
 * or an affected-row count, not as exceptions. Each method takes the database handle from the
 * caller and keeps no state of its own.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Row helpers for sns_friends. Every owner-scoped statement binds owner.getValue() as a string.
 */
public final class FriendDao {

    /**
     * Returns a cursor ordered by sort key that the caller must close. owner must be non-null,
     * because its value is read unconditionally.
     */
    public static final Cursor queryFriends(final SQLiteDatabase db, final SnsPlatform owner,
                                            final String sqlSelection, final String[] args) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ")
            .append(FriendColumns.projection());
        sql.append(" FROM ").append("sns_friends");
        sql.append(" WHERE ").append(FriendColumns.OWNER.name).append("=?");
        // The caller's selection is added after AND only when it is non-empty, so a null or empty
        // selection returns all of the owner's friends.
        if (!StringUtils.isEmpty(sqlSelection)) {
            sql.append(" AND ").append(sqlSelection);
        }
        sql.append(" ORDER BY ").append(FriendColumns.SORT_KEY.name);

        String[] selectionArgs;
        // The owner value takes slot 0 to match the first placeholder, and caller args shift up by
        // one. Example: args {"x"} becomes {owner, "x"}.
        if (args != null) {
            selectionArgs = new String[args.length + 1];
            selectionArgs[0] = String.valueOf(owner.getValue());
            for (int i = 0; i < args.length; i++) {
                selectionArgs[i + 1] = args[i];
            }
        }
        else {
            selectionArgs = new String[]{ String.valueOf(owner.getValue()) };
        }

        return db.rawQuery(sql.toString(), selectionArgs);
    }

    /**
     * Removes every friend row for the owner and returns the deleted count. A null owner deletes
     * nothing and returns 0.
     */
    public static final int deleteFriend(final SQLiteDatabase db,
                                         final SnsPlatform owner) {
        int result = 0;
        if (owner != null) {
            StringBuilder where = new StringBuilder();
            where.append(FriendColumns.OWNER.name).append("=?");

            result = db.delete(
                    "sns_friends",
                    where.toString(),
                    new String[] { String.valueOf(owner.getValue()) });
        }
        return result;
    }

    /**
     * Returns true when the row is inserted. Any SQLException from insertOrThrow, such as a
     * constraint failure, is swallowed and reported as false.
     */
    public static final boolean insertFriend(final SQLiteDatabase db,
                                             final SnsPlatform owner,
                                             final String userId, final String cachedName,
                                             final String sortKey, final long createdAt) {
        ContentValues values = new ContentValues();
        values.put(FriendColumns.OWNER.name, owner.getValue());
        values.put(FriendColumns.USER_ID.name, userId);
        values.put(FriendColumns.CACHED_NAME.name, cachedName);
        values.put(FriendColumns.SORT_KEY.name, sortKey);
        values.put(FriendColumns.TIMESTAMP.name, createdAt);

        boolean result = false;
        try {
            db.insertOrThrow("sns_friends", (String) null, values);
            result = true;
        } catch (SQLException e) {
        }
        return result;
    }

    /**
     * Sets CACHED_NAME to NULL on every row whose cached name equals the argument, across all
     * owners, and returns the number of rows changed. A null or empty name changes nothing and
     * returns 0.
     */
    public static final int clearFriendColumn(final SQLiteDatabase db, final String cachedName) {
        int result = 0;
        if (cachedName != null && !StringUtils.isEmpty(cachedName)) {
            ContentValues values = new ContentValues();
            values.putNull(FriendColumns.CACHED_NAME.name);

            StringBuilder where = new StringBuilder();
            where.append(FriendColumns.CACHED_NAME.name).append("=?");
            String[] whereArgs = new String[] {
                cachedName,
            };

            result = db.update("sns_friends", values, where.toString(), whereArgs);
        }
        return result;
    }

    /**
     * Always writes CACHED_NAME, and writes SORT_KEY or TIMESTAMP only when their flags are set.
     * Returns the rows changed for the owner and user id pair.
     */
    public static final int updateFriend(final SQLiteDatabase db,
                                         final SnsPlatform owner,
                                         final String userId, final String cachedName,
                                         final boolean updateSortKey, final String sortKey,
                                         final boolean updateLastUpdateTime, final long lastUpdate) {
        int result = 0;
        // A null owner or an empty user id skips the update and returns 0.
        if (owner != null && !StringUtils.isEmpty(userId)) {

            ContentValues values = new ContentValues();
            values.put(FriendColumns.CACHED_NAME.name, cachedName);
            if (updateSortKey) {
                values.put(FriendColumns.SORT_KEY.name, sortKey);
            }
            if (updateLastUpdateTime) {
                values.put(FriendColumns.TIMESTAMP.name, lastUpdate);
            }

            if (values.size() > 0) {
                StringBuilder where = new StringBuilder();
                where.append(FriendColumns.OWNER.name)
                    .append("=? ");
                where.append(" AND ").append(FriendColumns.USER_ID.name)
                    .append("=? ");
                // The argument order matches the placeholders: owner first, then user id.
                String[] whereArgs = new String[] {
                    String.valueOf(owner.getValue()),
                         userId,
                };

                result = db.update("sns_friends", values, where.toString(), whereArgs);
            }
        }
        return result;
    }
}
