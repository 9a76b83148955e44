/*
 * Stores one version number and sync time per contact id in the version table. queryVersions
 * builds a map from contact id to version, for the given ids or for all rows. Insert, update and
 * delete each act on one id.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class VersionDao {
	public static final Map queryVersions(SQLiteDatabase db, Collection ids) {
		Cursor cursor = null;
		Map map = new HashMap();
		try {
			// A null or empty collection means no filter, so every row is returned.
			boolean hasId = (ids != null && ids.size() > 0);
			// Fewer than 100 ids are bound as placeholders. With 100 or more, the whole table is
			// read and filtered in memory by contains below; for example, 150 ids read every row.
			if (hasId && ids.size() < 100) {
				StringBuilder selection = new StringBuilder();
				String[] selectionArgs = new String[ids.size()];
				int index = 0;
				selection.append("contact_id in(");
				for (Iterator iterator = ids.iterator(); iterator.hasNext();) {
					String id = (String) iterator.next();
					selection.append("?,");
					selectionArgs[index++] = id;
				}

				// Drops the trailing comma, so "?,?," becomes "?,?".
				selection.delete(selection.length() - 1, selection.length());
				selection.append(")");
				cursor = db.query("version", new String[] { "contact_id", "version" }, selection.toString(), selectionArgs, null, null, null);
			} else {
				cursor = db.query("version", new String[] { "contact_id", "version" }, null, null, null, null, null);
			}
			if (cursor.moveToFirst()) {
				do {
					String contactId = CursorUtils.getString(cursor, "contact_id");
					// A version that can't be read is stored as -1.
					int version = CursorUtils.getIntOrDefault(cursor, "version", -1);
					if (hasId) {
						if (ids.contains(contactId)) {
							map.put(contactId, version);
						}
					} else {
						map.put(contactId, version);
					}
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return map;

	}

	public static final void insertVersion(SQLiteDatabase db, String id, int version, long syncTime) {
		ContentValues values = new ContentValues();
		values.put("contact_id", id);
		values.put("version", Integer.valueOf(version));
		values.put("synced_time", Long.valueOf(syncTime));
		// Throws SQLException when the insert fails, for example on a constraint conflict.
		db.insertOrThrow("version", null, values);
	}

	public static final void updateVersion(SQLiteDatabase db, String id, int version, long syncTime) {
		ContentValues values = new ContentValues();
		values.put("version", Integer.valueOf(version));
		values.put("synced_time", Long.valueOf(syncTime));
		// An unknown id updates nothing and reports nothing.
		db.update("version", values, "contact_id=?", new String[] { id });
	}

	public static void deleteVersion(SQLiteDatabase db, String id) {
		db.delete("version", "contact_id=?", new String[] { id });
	}
}
