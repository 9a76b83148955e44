/*
 * Collects the name, uniqueness and ordered columns of an index and turns them into an
 * IndexScheme. The column list is handed over by reference, so columns added after build also
 * appear in the built index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IndexBuilder {
	final String name;
	final boolean unique;
	/**
	 * The order of addColumn and addDescColumn calls sets the column order in the index.
	 */
	final List columns = new ArrayList();

	IndexBuilder(boolean unique, String name) {
		this.unique = unique;
		this.name = name;
	}

	public final IndexBuilder addColumn(TableColumn column) {
		this.columns.add(new IndexColumn(column, false));
		return this;
	}

	public final IndexBuilder addDescColumn(TableColumn column) {
		this.columns.add(new IndexColumn(column, true));
		return this;
	}

	public final IndexScheme build() {
		return new IndexScheme(this);
	}
}
