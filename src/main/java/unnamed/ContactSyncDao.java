/*
 * Reads and trims rows of one kind in EskHistoryTable. Every method goes through buildSyncQuery,
 * which selects the key and created time of rows matching the kind's code, in createdTimeColumn's
 * order. listContacts collects the keys and countContacts uses the cursor's row count.
 * deleteSyncedBefore reads the created time of the row at an offset, then deletes that row and
 * every row of the kind with an equal or earlier time.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ContactSyncDao {
	/**
	 * The keys of the given type, newest first. A limit of 0 or less returns all rows.
	 */
	public static final List listContacts(SQLiteDatabase db, StickerKind type, int limit) {
		Cursor cursor = null;
		try {
			// An offset of 0 with a positive limit returns the first limit rows.
			cursor = buildSyncQuery(db, type, limit, 0);
			List l = new ArrayList();
			if (cursor.moveToFirst()) {
				do {
					l.add(EskHistoryTable.keyColumn.readString(cursor));
				} while (cursor.moveToNext());
			}
			return l;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static final int countContacts(SQLiteDatabase db, StickerKind type) {
		Cursor cursor = null;
		try {
			// A limit of -1 turns off both limit and offset, so the count covers every row of the
			// type.
			cursor = buildSyncQuery(db, type, -1, 0);
			return cursor.getCount();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	public static final void deleteSyncedBefore(SQLiteDatabase db, StickerKind type, int offset) {
		Cursor cursor = null;
		Date syncedTime = null;
		try {
			// Limit 1 at offset n fetches only the row at position n; for example, offset 50 reads
			// the 51st row. With 50 rows or fewer, no row is found and nothing is deleted.
			cursor = buildSyncQuery(db, type, 1, offset);
			if (cursor.moveToFirst()) {
				syncedTime = EskHistoryTable.createdTimeColumn.readDate(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (syncedTime != null) {
			// typeColumn's selection takes the type code as its one argument, so whereArgs lists
			// it first, followed by the found time in milliseconds for the <= test.
			String whereClause = (new StringBuilder()).append(EskHistoryTable.typeColumn.getSelection()).append(" AND ").append(EskHistoryTable.createdTimeColumn.name).append("<=?").toString();
			String whereArgs[] = { String.valueOf(type.getValue()), String.valueOf(syncedTime.getTime()) };
			EskHistoryTable.table.delete(db).whereClause(whereClause, whereArgs).execute();
		}
	}

	private static final Cursor buildSyncQuery(SQLiteDatabase db, StickerKind type, int limit, int offset) {
		QueryStatement statement = EskHistoryTable.table.query(db);
		statement.addColumn(EskHistoryTable.keyColumn).addColumn(EskHistoryTable.createdTimeColumn).whereClause(EskHistoryTable.typeColumn.getSelection(), new String[] { String.valueOf(type.getValue()) }).orderByClause(EskHistoryTable.createdTimeColumn.getOrderBy());
		// The offset is applied only together with a positive limit; otherwise all matching rows
		// come back and the offset is ignored.
		if (limit > 0) {
			statement.setOffset(offset).setLimit(Integer.valueOf(limit));
		}
		return statement.query();
	}
}
