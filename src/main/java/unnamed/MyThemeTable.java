/*
 * Declares the my_theme table keyed by product_id, with an order number and two expiry-notice
 * flags; the static block builds it and the constructor passes it to DbTable.
 */
package unnamed;

public final class MyThemeTable extends DbTable
{
    public static final TableColumn notifiedExpireBefore1WeekColumn;
    public static final TableColumn notifiedExpireBefore2WeekColumn;
    public static final TableColumn orderNumColumn;
    public static final TableColumn productIdColumn;
    public static final TableSchema table;

    static {
        // Primary key, so each product id has one row.
        productIdColumn = TableColumn.newBuilder("product_id", ColumnType.TEXT).markPrimaryKey().build();
        orderNumColumn = TableColumn.newBuilder("orderNum", ColumnType.INTEGER).build();
        notifiedExpireBefore2WeekColumn = TableColumn.newBuilder("notified_expire_before_2week", ColumnType.BOOLEAN).build();
        notifiedExpireBefore1WeekColumn = TableColumn.newBuilder("notified_expire_before_1week", ColumnType.BOOLEAN).build();
        // Columns are added as product_id, orderNum, then the two-week flag before the one-week
        // flag; the order index fits listing themes by orderNum.
        table = TableSchema.newTable("my_theme").addColumn(MyThemeTable.productIdColumn).addColumn(MyThemeTable.orderNumColumn).addColumn(MyThemeTable.notifiedExpireBefore2WeekColumn).addColumn(MyThemeTable.notifiedExpireBefore1WeekColumn).addIndex(IndexScheme.nonUniqueIndex("IDX_MY_THEME_PRODUCT_ID").addColumn(MyThemeTable.productIdColumn).build()).addIndex(IndexScheme.nonUniqueIndex("IDX_MY_THEME_ORDER").addColumn(MyThemeTable.orderNumColumn).build()).build();
    }

    public MyThemeTable() {
        super(MyThemeTable.table.tableName, MyThemeTable.table.createTableSql(), MyThemeTable.table.createIndexSql());
    }
}
