/*
 * Null-tolerant column readers that look columns up by name. getString returns null for a null or
 * closed cursor. The numeric readers catch any exception thrown while reading and return the
 * caller's default.
 */
package unnamed;

import android.database.Cursor;

public final class CursorUtils {
	public static final String getString(Cursor cursor, String field) {
		if (cursor != null) {
			if (cursor.isClosed()) {
				return null;
			}
			return cursor.getString(cursor.getColumnIndex(field));
		} else {
			return null;
		}
	}

	public static final int getIntOrDefault(Cursor cursor, String field, int defaultValue) {
		int result;
		try {
			// A null cursor throws here and is caught as well, so it yields defaultValue.
			result = cursor.getInt(cursor.getColumnIndex(field));
		} catch (Exception e) {
			result = defaultValue;
		}
		return result;
	}

	public static final long getLongOrDefault(Cursor cursor, String field, long defaultValue) {
		long result;
		try {
			result = cursor.getLong(cursor.getColumnIndex(field));
		} catch (Exception e) {
			result = defaultValue;
		}
		return result;
	}
}
