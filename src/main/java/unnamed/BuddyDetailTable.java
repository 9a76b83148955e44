/*
 * Declares the buddy_detail schema: seven columns with mid as the text primary key, plus the
 * TableSchema that BuddyDetailDao uses to build queries, inserts and updates. The static block
 * builds the columns before the schema because the schema refers to them. The constructor passes
 * the table name and the create statement from the schema to DbTable.
 */
package unnamed;

public final class BuddyDetailTable extends DbTable
{
    public static final TableColumn mid;
    public static final TableColumn acceptableContentTypes;
    public static final TableColumn freePhoneCallable;
    public static final TableColumn phoneNumberToDial;
    public static final TableColumn showRichMenu;
    public static final TableColumn richMenuRevision;
    public static final TableColumn richMenuJson;
    public static final TableSchema table;

    static
    {
        // As the primary key, mid allows one row per value, which is why the DAO checks the count
        // before choosing between insert and update.
        mid = TableColumn.newBuilder("mid", ColumnType.TEXT).markPrimaryKey().build();
        acceptableContentTypes = TableColumn.newBuilder("acceptable_content_types", ColumnType.INTEGER).build();
        freePhoneCallable = TableColumn.newBuilder("free_phone_callable", ColumnType.BOOLEAN).build();
        phoneNumberToDial = TableColumn.newBuilder("phone_number_to_dial", ColumnType.TEXT).build();
        showRichMenu = TableColumn.newBuilder("show_rich_menu", ColumnType.BOOLEAN).build();
        richMenuRevision = TableColumn.newBuilder("rich_menu_revision", ColumnType.LONG).build();
        richMenuJson = TableColumn.newBuilder("rich_menu_json", ColumnType.TEXT).build();
        table = TableSchema.newTable("buddy_detail").addColumn(mid).addColumn(acceptableContentTypes).addColumn(freePhoneCallable).addColumn(phoneNumberToDial).addColumn(showRichMenu).addColumn(richMenuRevision).addColumn(richMenuJson).build();
    }

    public BuddyDetailTable()
    {
        super(table.tableName, table.createTableSql());
    }
}
