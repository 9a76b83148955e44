/*
 * Reads and writes the groups and membership tables of the main database. Writes to groups call
 * ChangeNotifier's notifyChanged("groups") only when a row was inserted or changed, while delete
 * notifies every time. Membership writes send no notification. Partial updates take a has-flag for
 * each column, so a null can be written on purpose while unflagged columns stay untouched, and
 * they skip the database when no flag is set.
 */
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
	 * Sets is_first on every group row, since no where clause is given; returns true and notifies
	 * if any row changed.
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
		// Columns are read by position below, so this array's order must match indices 0 to 5.
		Cursor cursor = DatabaseManager.getReadable(DbType.MAIN).query("groups",
				new String[] { "name", "picture_status", "updated_time", "status", "invitation_ticket", "favorite_timestamp" }, "id=?", new String[] { id }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			GroupInfo group = new GroupInfo();
			group.setId(id);
			group.name = cursor.getString(0);
			group.pictureStatus = cursor.getString(1);
			group.setUpdatedTime(cursor.getLong(2));
			group.setInvitationTicket(cursor.getString(4));
			group.setFavoriteTimestamp(cursor.getLong(5));
			// A null status, or a code no GroupStatus has, leaves the group's status unset.
			for (GroupStatus status : GroupStatus.values()) {
				if (!cursor.isNull(3) && status.code == cursor.getInt(3)) {
					group.setStatus(status);
				}
			}
			return group;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Writes the name, the picture status (null clears it), the current time as updated_time and
	 * the ticket flag as "1" or "0"; returns true when the id matched a row.
	 */
	public static boolean updateGroup(String id, String name, String pictureStatus, boolean preventJoinByTicket) {
		boolean result = false;
		SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
		ContentValues values = new ContentValues();
		values.put("name", name);
		if (pictureStatus != null) {
			values.put("picture_status", pictureStatus);
		} else {
			values.putNull("picture_status");
		}
		values.put("updated_time", Long.valueOf((new Date()).getTime()));
		values.put("prevented_joinby_ticket", preventJoinByTicket ? "1" : "0");
		try {
			if (db.update("groups", values, "id=?", new String[] { id }) > 0) {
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

	public static void deleteMembership(String groupId, String memberId) {
		SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
		try {
			// SQL errors are logged and swallowed, so callers can't tell whether the row was
			// removed.
			db.delete("membership", "id=? AND m_id=?", new String[] { groupId, memberId });
		} catch (SQLException e) {
			Log.e("GroupDao", (new StringBuilder("deleteMembership: ")).append(e.toString()).toString());
		}
	}

	public static void deleteGroup(String groupId) {
		delete(DatabaseManager.getWritable(DbType.MAIN), groupId);
	}

	/**
	 * Removes the group and its memberships on the given database, then notifies even when nothing
	 * matched.
	 */
	public static void delete(SQLiteDatabase db, String groupId) {
		db.delete("groups", "id=?", new String[] { groupId });
		db.delete("membership", "id=?", new String[] { groupId });
		ChangeNotifier.getInstance().notifyChanged("groups");
	}

	/**
	 * Adds the group's row. The account's acceptance is stored as the time the group last changed.
	 * Returns false when the row can't be inserted, for example because it exists.
	 */
	public static boolean insertGroup(GroupInfo group) {
		ContentValues values = new ContentValues();
		values.put("id", group.getMid());
		values.put("name", group.name);
		values.put("picture_status", group.pictureStatus);
		values.put("creator", group.getCreatorMid());
		// A null status or kind leaves that column out of the insert.
		if (group.getStatus() != null) {
			values.put("status", Integer.valueOf(group.getStatus().code));
		}
		if (group.getKind() != null) {
			values.put("display_type", Integer.valueOf(group.getKind().code));
		}
		if (group.isAccepted()) {
			values.put("accepted_invitation_time", Long.valueOf(group.getUpdatedTime()));
		}
		values.put("updated_time", Long.valueOf(group.getUpdatedTime()));
		values.put("created_time", Long.valueOf(group.getCreatedTime()));
		values.put("prevented_joinby_ticket", group.isPreventedJoinByTicket() ? "1" : "0");
		values.put("invitation_ticket", group.getInvitationTicket());
		values.put("favorite_timestamp", Long.valueOf(group.getFavoriteTimestamp()));
		try {
			// insertOrThrow reports a failed insert as SQLException, which becomes false without a
			// notification.
			DatabaseManager.getWritable(DbType.MAIN).insertOrThrow("groups", null, values);
		} catch (SQLException e) {
			return false;
		}
		ChangeNotifier.getInstance().notifyChanged("groups");
		return true;
	}

	/**
	 * Writes only the columns whose flag is set; first is stored as the is_first flag. Returns the
	 * number of rows changed.
	 */
	public static int updateGroup(String id, boolean hasName, String name, boolean hasPictureStatus, String pictureStatus,
			boolean hasStatus, GroupStatus status, boolean hasFirst, Boolean first, boolean hasKind, ListType kind,
			boolean hasUpdatedTime, Long updatedTime, boolean hasPreventJoinByTicket, Boolean preventJoinByTicket) {
		ContentValues values = new ContentValues();
		if (hasName) {
			values.put("name", name);
		}
		if (hasPictureStatus) {
			values.put("picture_status", pictureStatus);
		}
		if (hasStatus) {
			// A null status writes SQL NULL; leaving hasStatus false leaves the column unchanged.
			values.put("status", status == null ? null : Integer.valueOf(status.code));
		}
		if (hasFirst) {
			// Only Boolean.TRUE maps to YES, so a null first is stored as NO.
			values.put("is_first", Integer.valueOf(Boolean.TRUE.equals(first) ? BooleanFlag.YES.code : BooleanFlag.NO.code));
		}
		if (hasKind) {
			values.put("display_type", kind == null ? null : Integer.valueOf(kind.code));
		}
		if (hasUpdatedTime) {
			values.put("updated_time", updatedTime);
		}
		if (hasPreventJoinByTicket) {
			values.put("prevented_joinby_ticket", Boolean.TRUE.equals(preventJoinByTicket) ? "1" : "0");
		}
		// With no flag set, nothing is written and no notification is sent.
		if (values.size() == 0) {
			return 0;
		}
		int count = DatabaseManager.getWritable(DbType.MAIN).update("groups", values, "id=?", new String[] { id });
		if (count > 0) {
			ChangeNotifier.getInstance().notifyChanged("groups");
		}
		return count;
	}

	/** Stores the member of the group, replacing its earlier row; time is when it became one. */
	public static void upsertMember(String groupId, String memberId, boolean accepted, long time) {
		ContentValues values = new ContentValues();
		values.put("id", groupId);
		values.put("m_id", memberId);
		values.put("is_accepted", Integer.valueOf(accepted ? 1 : 0));
		values.put("updated_time", Long.valueOf(time));
		// created_time is set again because a replace deletes the old row and inserts a new one.
		values.put("created_time", Long.valueOf(time));
		DatabaseManager.getWritable(DbType.MAIN).insertWithOnConflict("membership", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Changes only the accepted flag and updated_time, keeping created_time; returns the rows
	 * changed, which is 0 when the member isn't stored.
	 */
	public static int updateMembership(String groupId, String memberId, boolean accepted) {
		ContentValues values = new ContentValues();
		values.put("is_accepted", Integer.valueOf(accepted ? 1 : 0));
		values.put("updated_time", Long.valueOf(System.currentTimeMillis()));
		return DatabaseManager.getWritable(DbType.MAIN).update("membership", values, "id=? AND m_id=?", new String[] { groupId, memberId });
	}

	/** Writes the group's favorite time and invitation ticket, each only when its flag is set. */
	public static int updatePreference(String id, boolean hasFavoriteTimestamp, long favoriteTimestamp, boolean hasInvitationTicket, String invitationTicket) {
		ContentValues values = new ContentValues();
		if (hasFavoriteTimestamp) {
			values.put("favorite_timestamp", Long.valueOf(favoriteTimestamp));
		}
		if (hasInvitationTicket) {
			values.put("invitation_ticket", invitationTicket);
		}
		// Returns 0 without touching the database when neither flag is set.
		if (values.size() == 0) {
			return 0;
		}
		int count = DatabaseManager.getWritable(DbType.MAIN).update("groups", values, "id=?", new String[] { id });
		if (count > 0) {
			ChangeNotifier.getInstance().notifyChanged("groups");
		}
		return count;
	}
}
