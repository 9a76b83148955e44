/*
 * Collects the selected columns, filter, ordering and paging of a SELECT on one table, runs it
 * through SQLiteDatabase.query, and returns the resulting cursor. Get it from TableSchema.query,
 * chain the setters in any order, then call query; calling a setter again overwrites its earlier
 * value.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class QueryStatement {

	private final SQLiteDatabase db;
	private final TableSchema table;

	/**
	 * The cursor lists the column names in the order they were added.
	 */
	private final List columns = new ArrayList();

	private String where;
	private String[] whereArgs;

	private String groupBy;
	private String having;
	private String orderBy;

	private Integer limit;
	private Integer offset;

	QueryStatement(TableSchema table, SQLiteDatabase db) {
		this.table = table;
		this.db = db;
	}

	public final QueryStatement addColumn(TableColumn column) {
		this.columns.add(column);
		return this;
	}

	public final QueryStatement whereClause(String where, String[] whereArgs) {
		this.where = where;
		this.whereArgs = whereArgs;
		return this;
	}

	/**
	 * Raw ORDER BY text without the keyword, e.g. from TableColumn.getOrderBy.
	 */
	public final QueryStatement orderByClause(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	public final QueryStatement setLimit(Integer limit) {
		this.limit = limit;
		return this;
	}

	public final QueryStatement setOffset(Integer offset) {
		this.offset = offset;
		return this;
	}

	public final Cursor query() {
		final String[] selectColumns = new String[this.columns.size()];
		for (int i = 0; i < this.columns.size(); i++) {
			selectColumns[i] = ((TableColumn) this.columns.get(i)).name;
		}

		// limit and offset become SQLite's "offset,count" form: offset 20 with limit 10 gives
		// "20,10", which skips 20 rows and returns up to 10. An offset without a limit is ignored,
		// and no limit leaves the result unbounded.
		String limitValue = null;
		if (this.limit != null) {
			final StringBuilder buffer = new StringBuilder();
			if (this.offset != null) {
				buffer.append(this.offset).append(",").append(this.limit);
			} else {
				buffer.append(this.limit);
			}

			limitValue = buffer.toString();
		}

		return this.db.query(this.table.tableName, selectColumns, this.where, this.whereArgs, this.groupBy, this.having,
				this.orderBy, limitValue);
	}
}
