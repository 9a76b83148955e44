/*
 * Collects a column's name, type and its primary-key and autoincrement flags, both false unless
 * marked, and builds the TableColumn. TableSchema writes AUTOINCREMENT only for a column that is
 * also marked primary key.
 */
package unnamed;

public final class TableColumnBuilder {
    final String name;
    final ColumnType type;

    boolean autoIncrement;
    boolean primaryKey;

    TableColumnBuilder(String name, ColumnType type) {
        this.name = name;
        this.type = type;
    }

    public final TableColumnBuilder markPrimaryKey() {
        this.primaryKey = true;
        return this;
    }

    public final TableColumnBuilder markAutoIncrement() {
        this.autoIncrement = true;
        return this;
    }

    public final TableColumn build() {
        return new TableColumn(this);
    }
}
