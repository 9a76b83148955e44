/*
 * Lists the value kinds a column can hold, each mapped to the SQLite storage type written into
 * CREATE TABLE, so several kinds share one type.
 */
package unnamed;

public enum ColumnType {
    INTEGER("INTEGER"),
    LONG("INTEGER"),
    REAL("REAL"),
    TEXT("TEXT"),
    DATE("TEXT"),
    BOOLEAN("INTEGER"),
    BLOB("BLOB"),
    MAP("TEXT");

    public final String sqlType;

    private ColumnType(String type) {
        this.sqlType = type;
    }

    /**
     * Returns the SQL type, so LONG or BOOLEAN prints as INTEGER when concatenated into SQL.
     */
    @Override
    public final String toString() {
        return this.sqlType;
    }
}
