package unnamed;

import android.database.Cursor;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Date;

import jp.quatenex.line.barato.model.BooleanFlag;

public final class GroupDao {
	/**
	 * Sets is_first on every group row, since there is no where clause. Notifies only if at least
	 * one row changed.
	 */
	public static boolean updateFirstFlag(SQLiteDatabase db, BooleanFlag isFirst) {
		boolean result = false;
		
		ContentValues values = new ContentValues();
		values.put("is_first", Integer.valueOf(isFirst.code));
		try {
			if (db.update("groups", values, null, null) > 0) {
				result = true;
			}
			if (result) {
				ChangeNotifier.getInstance().notifyChanged("groups");
			}
			return result;
		} catch (Throwable th) {
			throw th;
		}
	}

	/** The stored group with the id: its name, picture status and last change; null when none. */
	public static GroupInfo findGroup(String id) {
		Cursor cursor = DatabaseManager.getReadable(DbType.MAIN).query("groups",
				new String[] { "name", "picture_status", "updated_time" }, "id=?", new String[] { id }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			GroupInfo group = new GroupInfo();
			group.setId(id);
			group.name = cursor.getString(0);
			group.pictureStatus = cursor.getString(1);
			group.setUpdatedTime(cursor.getLong(2));
			return group;
		} finally {
			cursor.close();
		}
	}

	public static boolean updateGroup(String id, String name, String pictureStatus, boolean preventJoinByTicket) {
		boolean result = false;
		SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
		ContentValues values = new ContentValues();
		values.put("name", name);
		// A null pictureStatus clears the stored value instead of keeping the old one.
		if (pictureStatus != null) {
			values.put("picture_status", pictureStatus);
		} else {
			values.putNull("picture_status");
		}
		values.put("updated_time", Long.valueOf((new Date()).getTime()));
		// Stored as the strings "1" and "0".
		values.put("prevented_joinby_ticket", preventJoinByTicket ? "1" : "0");
		try {
			if (db.update("groups", values, "id=?", new String[] { id }) > 0) {
				result = true;
			}
			// Notifies only when a row with this id existed.
			if (result) {
				ChangeNotifier.getInstance().notifyChanged("groups");
			}
			return result;
		} catch (Throwable th) {
			throw th;
		}
	}

	public static void deleteMembership(String groupId, String memberId) {
		SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
		try {
			// An SQLException is logged and swallowed, so callers never see the failure.
			db.delete("membership", "id=? AND m_id=?", new String[] { groupId, memberId });
		} catch (SQLException e) {
			Log.e("GroupDao", (new StringBuilder("deleteMembership: ")).append(e.toString()).toString());
		}
	}

	public static void deleteGroup(String groupId) {
		delete(DatabaseManager.getWritable(DbType.MAIN), groupId);
	}

	/**
	 * The group row is deleted before its membership rows. The notification is sent only if both
	 * deletes return without throwing.
	 */
	public static void delete(SQLiteDatabase db, String groupId) {
		db.delete("groups", "id=?", new String[] { groupId });
		db.delete("membership", "id=?", new String[] { groupId });
		ChangeNotifier.getInstance().notifyChanged("groups");
	}
}
