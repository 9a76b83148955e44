/*
 * Builds the new column values and the filter for an UPDATE on one table and runs it. put converts
 * values by column type in the same way InsertStatement does, including tab-joined maps and
 * epoch-millisecond dates, while putString stores text without checking the type. After the
 * update, the change notifier is told about the table only if it reports pending changes and at
 * least one row changed.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class UpdateStatement {
	private final SQLiteDatabase db;
	private final TableSchema table;

	private final ContentValues values = new ContentValues();

	private String where;
	private String[] whereArgs;

	UpdateStatement(TableSchema table, SQLiteDatabase db) {
		this.db = db;
		this.table = table;
	}

	/**
	 * Skips the type switch, so text can be written even to a non-TEXT column.
	 */
	public final UpdateStatement putString(TableColumn item, String value) {
		this.values.put(item.name, value);
		return this;
	}

	public final UpdateStatement put(TableColumn item, Object value) {
		switch (item.type) {
		case TEXT:
			this.values.put(item.name, (String) value);
			break;
		case LONG:
			this.values.put(item.name, (Long) value);
			break;
		case INTEGER:
			this.values.put(item.name, (Integer) value);
			break;
		case REAL:
			// A Float is kept; other types are cast to Double, so an Integer is logged and
			// skipped.
			if (value instanceof Float) {
				this.values.put(item.name, (Float) value);
			} else {
				try {
					this.values.put(item.name, (Double) value);
				} catch (Exception e) {
					Log.e(getClass().toString(), "failed cast to double.(" + value + ")", e);
				}
			}

			break;
		case BLOB:
			this.values.put(item.name, (byte[]) value);
			break;
		case MAP:
			try {
				// Non-Map values, null included, leave the column unset.
				if (value instanceof Map) {
					final Map map = (Map) value;
					final StringBuilder buffer = new StringBuilder();
					for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
						String sKey = (String) entry.getKey();
						String sValue = (String) entry.getValue();

						// Tabs are stripped because a tab separates keys from values and entries
						// from each other.
						if (sKey != null) {
							sKey = sKey.replace("\t", "");
						}
						if (sValue != null) {
							sValue = sValue.replace("\t", "");
						}

						buffer.append(sKey).append("\t").append(sValue).append("\t");
					}

					if (buffer.length() > 0) {
						buffer.delete(buffer.length() - 1, buffer.length());
					}

					this.values.put(item.name, buffer.toString());
				}
			} catch (Exception e) {
				Log.e(getClass().toString(), "failed to store map.(" + value + ")", e);
			}
			break;
		case DATE:
			this.values.put(item.name, DbTable.formatDate((Date) value));
			break;
		case BOOLEAN:
			// A null Boolean throws NullPointerException on unboxing.
			this.values.put(item.name, (Boolean) value ? 1 : 0);
			break;
		}
		return this;
	}

	public final UpdateStatement whereClause(String where, String[] whereArgs) {
		this.where = where;
		this.whereArgs = whereArgs;
		return this;
	}

	public final int update() {
		final String tableName = this.table.tableName;
		// A null where updates every row; the result is the number of rows changed.
		final int result = this.db.update(tableName, this.values, this.where, this.whereArgs);

		final ChangeNotifier notifier = ChangeNotifier.getInstance();
		// Unlike the insert and delete paths, a count of zero skips notification.
		if (notifier.hasPendingChanges(tableName) && result > 0) {
			notifier.notifyChanged(tableName);
		}
		return result;
	}
}
