package unnamed;

/**
 * Public keychains of hidden-chat peers by key id.
 */
public final class KeyCacheTable {
    public static final TableColumn keyColumn = TableColumn.newBuilder("key_id", ColumnType.TEXT).markPrimaryKey().build();
    public static final TableColumn keychainColumn = TableColumn.newBuilder("keychain", ColumnType.BLOB).build();
    public static final TableSchema instance = TableSchema.newTable("public_key")
            .addColumn(keyColumn).addColumn(keychainColumn).build();

    private KeyCacheTable() {
    }
}
