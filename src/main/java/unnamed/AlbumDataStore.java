package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.ImageQuality;

/**
 * A small database of album data, one row per kind and key: the row's text (column 2 of query)
 * and an access level.
 */
public final class AlbumDataStore extends SQLiteOpenHelper {

    private static final String TABLE = "album_data";
    private static final String WHERE = "type = ? AND key = ?";
    private static AlbumDataStore instance;

    private AlbumDataStore(Context context) {
        super(context, "album_data.db", null, 1);
    }

    public static synchronized AlbumDataStore getInstance() {
        if (instance == null) {
            instance = new AlbumDataStore(ApplicationHolder.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (type TEXT NOT NULL, key TEXT NOT NULL, value TEXT, level INTEGER, PRIMARY KEY (type, key))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The row of key: type, key, value, level; empty when there is none. */
    public Cursor query(AlbumDataType type, String key) {
        return getReadableDatabase().query(TABLE, new String[] {"type", "key", "value", "level"}, WHERE,
                new String[] {type.name(), key}, null, null, null);
    }

    /** Stores value for key; a null level keeps the stored one (NONE for a new row). */
    public void update(AlbumDataType type, String key, String value, ImageQuality level) {
        if (level == null) {
            level = getAccessLevel(type, key);
        }
        ContentValues values = new ContentValues();
        values.put("type", type.name());
        values.put("key", key);
        values.put("value", value);
        values.put("level", Integer.valueOf(level.getValue()));
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored level of key, NONE when there is no row. */
    public ImageQuality getAccessLevel(AlbumDataType type, String key) {
        Cursor cursor = query(type, key);
        try {
            return cursor.moveToFirst() ? ImageQuality.fromValue(cursor.getInt(3)) : ImageQuality.NONE;
        } finally {
            cursor.close();
        }
    }

    public void delete(AlbumDataType type, String key) {
        getWritableDatabase().delete(TABLE, WHERE, new String[] {type.name(), key});
    }

    public void deleteAll(AlbumDataType type) {
        getWritableDatabase().delete(TABLE, "type = ?", new String[] {type.name()});
    }
}
