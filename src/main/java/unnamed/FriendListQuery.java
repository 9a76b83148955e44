/*
 * Builds two SQL strings once, on first use, over favorite contacts and favorite groups: one sums
 * both counts, and one lists both kinds in a single cursor. Each group row is selected under the
 * contact column names, with null where groups lack a column, and an is_group value of 0 or 1
 * tells the two kinds apart. selectMapper reads that flag for each row, so callers read groups
 * with GroupCursorMapper and contacts with the provider from ContactDao.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import jp.quatenex.line.barato.customview.friend.RowDataProvider;

public final class FriendListQuery {
	private static String contactCountSql;

	private static String friendListSql;

	private static final RowDataProvider groupMapper = new GroupCursorMapper();

	private static void buildSql() {
		StringBuilder query = new StringBuilder();
		// A favorite contact has favorite above 0, normal status and is not hidden.
		query.append(" WHERE favorite > 0 ");
		query.append(" AND status = ").append(BuddyStatus.NORMAL.code);
		query.append(" AND hidden = 0 ");
		String contactCondition = query.toString();
		query.setLength(0);
		// A favorite group has a favorite time above 0 and normal visibility.
		query.append(" WHERE favorite_timestamp > 0 ");
		query.append(" AND status = ").append(BuddyVisibility.NORMAL.getCode());
		String groupCondition = query.toString();
		query.setLength(0);
		// UNION ALL keeps both counts even when they are equal; a plain UNION would merge them, so
		// counts of 3 and 3 would sum to 3 instead of 6.
		query.append(" SELECT SUM(item_count) FROM ( ");
		query.append(" SELECT COUNT(*) AS item_count FROM contacts").append(contactCondition);
		query.append(" UNION ALL ");
		query.append(" SELECT COUNT(*) AS item_count FROM groups").append(groupCondition);
		query.append(" ) ");
		contactCountSql = query.toString();
		query.setLength(0);
		query.append(" SELECT * FROM ( ");
		// each contacts column paired with the groups column selected under its name, null where groups has none
		String columns[][] = { { "m_id", "id" }, { "picture_status", "picture_status" }, { "picture_path", null }, { "name", "name" }, { "status_msg", null }, { "status", null }, { "relation", null },
				{ "is_unread_status_msg", null }, { "capable_flags", null }, { "buddy_category", null }, { "buddy_icon_type", null }, { "contact_type", null }, { "recommend_params", null }, { "favorite", "favorite_timestamp" } };
		query.append(" SELECT 0 AS is_group");
		for (int i = 0; i < columns.length; i++) {
			query.append(", ").append(columns[i][0]);
		}

		query.append(" FROM contacts").append(contactCondition);
		// A plain UNION drops duplicate rows, but is_group keeps a contact row and a group row
		// distinct.
		query.append(" UNION ");
		query.append(" SELECT 1 AS is_group");
		for (int i = 0; i < columns.length; i++) {
			query.append(", ").append(columns[i][1] == null ? "null" : columns[i][1]).append(" AS ").append(columns[i][0]);
		}

		query.append(" FROM groups").append(groupCondition);
		// Groups' favorite_timestamp is renamed favorite, so both kinds sort on one column.
		query.append(" ) ORDER BY favorite");
		friendListSql = query.toString();
	}

	public static Cursor queryFriendList(SQLiteDatabase db) {
		// Both strings are built together, so whichever null check runs first triggers the single
		// build.
		if (friendListSql == null) {
			buildSql();
		}
		return db.rawQuery(friendListSql, null);
	}

	public static int countFriends() {
		int count;
		Cursor cursor;
		SQLiteDatabase db;
		if (contactCountSql == null) {
			buildSql();
		}
		count = 0;
		cursor = null;
		try {
			// Any failure, including opening the database, is caught and returns the count so far,
			// which is 0.
			db = DatabaseManager.getReadable(DbType.MAIN);
			cursor = db.rawQuery(contactCountSql, null);
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			return count;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	public static boolean isGroupRow(Cursor cursor) {
		boolean flag;
		try {
			// A cursor without is_group, or one that fails to read, counts as a contact row.
			flag = cursor.getInt(cursor.getColumnIndex("is_group")) == 1;
		} catch (Exception e2) {
			flag = false;
		}
		return flag;
	}

	public static final RowDataProvider selectMapper(Cursor cursor) {
		if (isGroupRow(cursor)) {
			return groupMapper;
		} else {
			return ContactDao.getFriendListener();
		}
	}
}
