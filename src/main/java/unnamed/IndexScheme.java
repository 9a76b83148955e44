/*
 * Describes one index and writes its CREATE INDEX statement for a given table. Instances come from
 * nonUniqueIndex or uniqueIndex, then the builder's column calls and build.
 */
package unnamed;

import java.util.List;

public final class IndexScheme {
	private final boolean unique;
	private final String name;
	private final List columns;

	public IndexScheme(IndexBuilder builder) {
		this.unique = builder.unique;
		this.name = builder.name;
		this.columns = builder.columns;
	}

	public static final IndexBuilder nonUniqueIndex(String indexName) {
		return new IndexBuilder(false, indexName);
	}

	public static final IndexBuilder uniqueIndex(String indexName) {
		return new IndexBuilder(true, indexName);
	}

	/**
	 * Example: a unique index idx_t over a, then b descending, on table t gives "CREATE UNIQUE
	 * INDEX idx_t ON t(a,b DESC)".
	 */
	final String buildCreateSql(String tableName) {
		final StringBuilder buffer = new StringBuilder();
		buffer.append("CREATE ");

		if (this.unique) {
			buffer.append("UNIQUE ");
		}

		buffer.append("INDEX ").append(this.name).append(" ").append("ON ").append(tableName).append("(");

		for (final IndexColumn column : (List<IndexColumn>) this.columns) {
			buffer.append(column.column.name);
			if (column.descending) {
				buffer.append(" DESC");
			}
			buffer.append(",");
		}
		// Drops the comma after the last column.
		buffer.delete(buffer.length() - 1, buffer.length());

		buffer.append(")");
		
		return buffer.toString();
	}
}
