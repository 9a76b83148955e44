/*
 * Builds one row for a table and writes it with a plain insert, an insert that throws on failure,
 * or a replace. put converts each value by the column's ColumnType into ContentValues, turning
 * dates into epoch-millisecond text, booleans into 1 or 0 and maps into tab-separated text. After
 * writing, each method asks the change notifier whether the table has pending changes and, if so,
 * tells it the table changed.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Date;
import java.util.Map;
import java.util.Set;

public final class InsertStatement {
	private final SQLiteDatabase db;
	private final TableSchema table;

	/**
	 * Keyed by column name, so putting the same column twice keeps the last value.
	 */
	private final ContentValues values = new ContentValues();

	InsertStatement(TableSchema table, SQLiteDatabase db) {
		this.db = db;
		this.table = table;
	}

	public final InsertStatement put(TableColumn item, Object value) {
		// The value must already have the Java type matching the column type; any other type fails
		// the cast with ClassCastException, except for REAL and MAP, where a bad value is logged
		// or ignored and the column is left unset.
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
			// A Float is stored as is; anything else is cast to Double, so an Integer such as 3 is
			// logged and not stored rather than widened.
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
				// A value that is not a Map, null included, adds nothing for this column.
				if (value instanceof Map) {
					final Map map = (Map) value;
					final StringBuilder buffer = new StringBuilder();
					for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
						String sKey = (String) entry.getKey();
						String sValue = (String) entry.getValue();

						// Tabs are removed from keys and values because a tab separates both; e.g.
						// {a=1, b=2} becomes a<tab>1<tab>b<tab>2, in the map's iteration order.
						if (sKey != null) {
							sKey = sKey.replace("\t", "");
						}
						if (sValue != null) {
							sValue = sValue.replace("\t", "");
						}

						buffer.append(sKey).append("\t").append(sValue).append("\t");
					}

					// Removes the tab after the last value; an empty map is stored as an empty
					// string.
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
			// A null Date becomes SQL NULL through formatDate.
			this.values.put(item.name, DbTable.formatDate((Date) value));
			break;
		case BOOLEAN:
			// Unboxing means a null Boolean throws NullPointerException here.
			this.values.put(item.name, (Boolean) value ? 1 : 0);
			break;
		}
		return this;
	}

	public final long insert() {
		final String tableName = this.table.tableName;
		// SQLiteDatabase.insert reports failure by returning -1 rather than throwing, and the
		// notifier is still consulted.
		final long result = this.db.insert(tableName, null, this.values);

		final ChangeNotifier notifier = ChangeNotifier.getInstance();
		if (notifier.hasPendingChanges(tableName)) {
			notifier.notifyChanged(tableName);
		}
		return result;
	}

	public final long insertOrThrow() {
		final String tableName = this.table.tableName;
		// A failed insert throws SQLException here, so the notifier lines are not reached.
		final long result = this.db.insertOrThrow(tableName, null, this.values);

		final ChangeNotifier notifier = ChangeNotifier.getInstance();
		if (notifier.hasPendingChanges(tableName)) {
			notifier.notifyChanged(tableName);
		}
		return result;
	}

	/**
	 * Replaces the row that has the same primary key, or inserts a new one.
	 */
	public final long insertOrReplace() {
		final String tableName = this.table.tableName;
		// Returns the row id, or -1 on error, like insert.
		final long result = this.db.replace(tableName, null, this.values);

		final ChangeNotifier notifier = ChangeNotifier.getInstance();
		if (notifier.hasPendingChanges(tableName)) {
			notifier.notifyChanged(tableName);
		}
		return result;
	}
}
