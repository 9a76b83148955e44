/*
 * Describes a table's columns and indexes, writes the SQL that creates them, and hands out
 * statement objects bound to this schema and a given database. Create it with newTable, add
 * columns and indexes on the builder, then call build; DbTable can take the schema and rebuild the
 * table from it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public final class TableSchema {
	public final String tableName;

	public final List columns;
	public final List indexes;

	TableSchema(TableBuilder builder) {
		this.tableName = builder.name;
		this.columns = builder.columns;
		this.indexes = builder.indexes;
	}

	public final String createTableSql() {
		final StringBuilder buffer = new StringBuilder();
		buffer.append("create table " + this.tableName + " (");

		// Columns appear in the order they were added, e.g. _id INTEGER marked primary key and
		// autoincrement plus title TEXT give "create table t (_id INTEGER PRIMARY KEY
		// AUTOINCREMENT,title TEXT)".
		for (final TableColumn column : (List<TableColumn>) this.columns) {
			buffer.append(column.name).append(" ").append(column.type.sqlType);

			if (column.primaryKey) {
				buffer.append(" PRIMARY KEY");
				if (column.autoIncrement) {
					buffer.append(" AUTOINCREMENT");
				}
			}
			buffer.append(",");
		}
		// Removes the comma after the last column.
		buffer.delete(buffer.length() - 1, buffer.length());

		buffer.append(")");

		return buffer.toString();
	}

	public final String[] createIndexSql() {
		// One CREATE INDEX statement per index, in the order added; the array is empty when there
		// are none.
		final String[] result = new String[this.indexes.size()];

		for (int i = 0; i < this.indexes.size(); i++) {
			final IndexScheme index = (IndexScheme) this.indexes.get(i);
			result[i] = index.buildCreateSql(this.tableName);
		}
		return result;
	}

	public final QueryStatement query(SQLiteDatabase db) {
		return new QueryStatement(this, db);
	}

	public final InsertStatement insert(SQLiteDatabase db) {
		return new InsertStatement(this, db);
	}

	public final UpdateStatement update(SQLiteDatabase db) {
		return new UpdateStatement(this, db);
	}

	public final DeleteStatement delete(SQLiteDatabase db) {
		return new DeleteStatement(this, db);
	}

	public static final TableBuilder newTable(String name) {
		return new TableBuilder(name);
	}
}
