package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Drops the membership rows of groups that the local database no longer has.
 */
public final class MembershipCleaner {
    private MembershipCleaner() {
    }

    public static void cleanUp() {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        db.delete("membership", "id NOT IN (SELECT id FROM groups)", null);
    }
}
