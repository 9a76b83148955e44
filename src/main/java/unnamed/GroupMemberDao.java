package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.ProfileField;
import jp.quatenex.line.barato.common.access.ProfileProvider;

/**
 * The members being picked for a privacy group, kept by mid in the in-memory "mids" table of a
 * MidsDatabaseHelper and read back joined with the friends' profiles, like the saved members of
 * PrivacyGroupDao.queryGroupMembers.
 */
public final class GroupMemberDao {
    private static final String TABLE = "mids";
    private static final String LINE_DB = "linedb";

    private GroupMemberDao() {
    }

    /** Opens the table empty. */
    public static void createTable(MidsDatabaseHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (mid TEXT PRIMARY KEY NOT NULL)");
        db.delete(TABLE, null, null);
    }

    public static void insertMembers(MidsDatabaseHelper helper, List mids) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            for (Object mid : mids) {
                values.clear();
                values.put("mid", String.valueOf(mid));
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The picked members that are visible friends, with the given profile columns, sorted by name
     * ignoring case. The user's database is attached once per helper.
     */
    public static Cursor queryMembers(Context context, MidsDatabaseHelper helper, List<String> columns) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ProfileProvider profile = AccessManager.getService().getContactProvider();
        if (!helper.initialized) {
            db.execSQL("attach database '" + context.getDatabasePath(profile.getMid()) + "' as " + LINE_DB);
            helper.initialized = true;
        }
        StringBuilder query = new StringBuilder("select m.mid as _id");
        for (String column : columns) {
            query.append(", c.").append(column);
        }
        query.append(" from ").append(TABLE).append(" m join ").append(LINE_DB).append('.').append(profile.getName())
                .append(" c on m.mid = c.").append(profile.getProfileField(ProfileField.MID))
                .append(" where c.").append(profile.getProfileField(ProfileField.STATUS)).append(" = 0 and c.")
                .append(profile.getProfileField(ProfileField.HIDDEN)).append(" = 0 order by c.")
                .append(profile.getProfileField(ProfileField.NAME)).append(" collate nocase asc");
        return db.rawQuery(query.toString(), null);
    }

    /** Drops the table and detaches the user's database. */
    public static void dropTable(MidsDatabaseHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        if (helper.initialized) {
            db.execSQL("detach database " + LINE_DB);
            helper.initialized = false;
        }
    }
}
