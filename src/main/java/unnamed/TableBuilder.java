/*
 * Gathers a table name, its columns and its indexes in call order and turns them into a
 * TableSchema. The lists are passed to the schema by reference, not copied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TableBuilder {
	final String name;

	final List columns = new ArrayList();
	final List indexes = new ArrayList();

	TableBuilder(String name) {
		this.name = name;
	}

	public final TableBuilder addColumn(TableColumn column) {
		this.columns.add(column);
		return this;
	}

	public final TableBuilder addIndex(IndexScheme indexScheme) {
		this.indexes.add(indexScheme);
		return this;
	}

	public final TableSchema build() {
		return new TableSchema(this);
	}
}
