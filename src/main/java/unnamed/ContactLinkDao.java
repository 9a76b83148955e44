package unnamed;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * The address book contacts last sent to the server by the friend sync: each raw contact's id
 * (luid) with the contact version it had, so the next sync sends only what changed.
 */
public final class ContactLinkDao {

    public static final TableColumn LUID = TableColumn.newBuilder("luid", ColumnType.TEXT).markPrimaryKey().build();
    public static final TableColumn VERSION = TableColumn.newBuilder("version", ColumnType.INTEGER).build();
    public static final TableColumn UPDATED_TIME = TableColumn.newBuilder("updated_time", ColumnType.LONG).build();
    public static final TableSchema TABLE = TableSchema.newTable("contact_links")
            .addColumn(LUID).addColumn(VERSION).addColumn(UPDATED_TIME).build();

    private ContactLinkDao() {
    }

    /** Throws SQLException when the luid is stored already. */
    public static void insert(SQLiteDatabase db, String luid, int version, long time) throws SQLException {
        TABLE.insert(db).put(LUID, luid).put(VERSION, Integer.valueOf(version)).put(UPDATED_TIME, Long.valueOf(time))
                .insertOrThrow();
    }

    public static int update(SQLiteDatabase db, String luid, int version, long time) {
        return TABLE.update(db).put(VERSION, Integer.valueOf(version)).put(UPDATED_TIME, Long.valueOf(time))
                .whereClause(LUID.getSelection(), new String[] { luid }).update();
    }

    public static int delete(SQLiteDatabase db, String luid) {
        return TABLE.delete(db).whereClause(LUID.getSelection(), new String[] { luid }).execute();
    }

    /** Each stored luid with the version it was sent at. */
    public static Map<String, Integer> loadVersions(SQLiteDatabase db) {
        Map<String, Integer> versions = new HashMap<String, Integer>();
        Cursor cursor = TABLE.query(db).addColumn(LUID).addColumn(VERSION).query();
        try {
            while (cursor.moveToNext()) {
                versions.put(LUID.readString(cursor), Integer.valueOf(VERSION.readInt(cursor, -1)));
            }
        } finally {
            cursor.close();
        }
        return versions;
    }
}
