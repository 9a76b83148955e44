/*
 * Declares the chat_history table schema: one column object per field, an auto-incrementing
 * integer id as primary key, and three non-unique indexes. All of these are assembled into a
 * TableSchema, and the constructor turns it into CREATE TABLE and CREATE INDEX SQL for DbTable.
 * Because the column fields are public and static, other classes can reach the same column
 * objects.
 */
package unnamed;

public class ChatHistoryTable extends DbTable {
    /**
     * Primary key with auto-increment, so rows get their id when they are inserted; the id also
     * breaks ties in the newest-first index.
     */
    public static final TableColumn idColumn = TableColumn.newBuilder("id", ColumnType.INTEGER).markPrimaryKey().markAutoIncrement().build();
    public static final TableColumn serverIdColumn = TableColumn.newBuilder("server_id", ColumnType.TEXT).build();
    public static final TableColumn typeColumn = TableColumn.newBuilder("type", ColumnType.INTEGER).build();
    public static final TableColumn chatIdColumn = TableColumn.newBuilder("chat_id", ColumnType.TEXT).build();
    public static final TableColumn fromMidColumn = TableColumn.newBuilder("from_mid", ColumnType.TEXT).build();
    public static final TableColumn contentColumn = TableColumn.newBuilder("content", ColumnType.TEXT).build();
    public static final TableColumn createdTimeColumn = TableColumn.newBuilder("created_time", ColumnType.DATE).build();
    public static final TableColumn deliveredTimeColumn = TableColumn.newBuilder("delivered_time", ColumnType.DATE).build();
    public static final TableColumn statusColumn = TableColumn.newBuilder("status", ColumnType.INTEGER).build();
    public static final TableColumn sentCountColumn = TableColumn.newBuilder("sent_count", ColumnType.INTEGER).build();
    public static final TableColumn readCountColumn = TableColumn.newBuilder("read_count", ColumnType.INTEGER).build();
    public static final TableColumn locationNameColumn = TableColumn.newBuilder("location_name", ColumnType.TEXT).build();
    public static final TableColumn locationAddressColumn = TableColumn.newBuilder("location_address", ColumnType.TEXT).build();
    public static final TableColumn locationPhoneColumn = TableColumn.newBuilder("location_phone", ColumnType.TEXT).build();
    public static final TableColumn locationLatitudeColumn = TableColumn.newBuilder("location_latitude", ColumnType.INTEGER).build();
    public static final TableColumn locationLongitudeColumn = TableColumn.newBuilder("location_longitude", ColumnType.INTEGER).build();
    public static final TableColumn attachmentImageColumn = TableColumn.newBuilder("attachement_image", ColumnType.BOOLEAN).build();
    public static final TableColumn attachmentImageHeightColumn = TableColumn.newBuilder("attachement_image_height", ColumnType.INTEGER).build();
    public static final TableColumn attachmentImageWidthColumn = TableColumn.newBuilder("attachement_image_width", ColumnType.INTEGER).build();
    public static final TableColumn attachmentImageSizeColumn = TableColumn.newBuilder("attachement_image_size", ColumnType.INTEGER).build();
    public static final TableColumn parameterColumn = TableColumn.newBuilder("parameter", ColumnType.TEXT).build();
    public static final TableColumn attachmentTypeColumn = TableColumn.newBuilder("attachement_type", ColumnType.INTEGER).build();
    public static final TableColumn attachmentLocalUriColumn = TableColumn.newBuilder("attachement_local_uri", ColumnType.TEXT).build();
    public static final TableColumn chunksColumn = TableColumn.newBuilder("chunks", ColumnType.BLOB).build();

    /**
     * Columns go to the schema in this order, not the field order: attachment type and local uri
     * come before parameter, and chunks is last. IDX_CHAT_ID_ID_CREATED_TIME orders by chat_id,
     * then created_time and id both descending, which fits reading one chat newest first with id
     * breaking ties between equal times. IDX_CHAT_ID_TYPE_READ_COUNT covers chat_id, status, type
     * and read_count in that order, so it serves lookups that fix chat_id and status first.
     * IDX_SERVER_ID finds rows by server id; it is non-unique, so duplicate server ids are not
     * rejected.
     */
    public static final TableSchema table = TableSchema.newTable("chat_history").addColumn(idColumn)
            .addColumn(serverIdColumn).addColumn(typeColumn).addColumn(chatIdColumn)
            .addColumn(fromMidColumn).addColumn(contentColumn).addColumn(createdTimeColumn)
            .addColumn(deliveredTimeColumn).addColumn(statusColumn).addColumn(sentCountColumn)
            .addColumn(readCountColumn).addColumn(locationNameColumn).addColumn(locationAddressColumn)
            .addColumn(locationPhoneColumn).addColumn(locationLatitudeColumn).addColumn(locationLongitudeColumn)
            .addColumn(attachmentImageColumn).addColumn(attachmentImageHeightColumn).addColumn(attachmentImageWidthColumn)
            .addColumn(attachmentImageSizeColumn).addColumn(attachmentTypeColumn).addColumn(attachmentLocalUriColumn)
            .addColumn(parameterColumn).addColumn(chunksColumn)
            .addIndex(IndexScheme.nonUniqueIndex("IDX_CHAT_ID_ID_CREATED_TIME")
                    .addColumn(chatIdColumn).addDescColumn(createdTimeColumn).addDescColumn(idColumn).build())
            .addIndex(IndexScheme.nonUniqueIndex("IDX_CHAT_ID_TYPE_READ_COUNT")
                    .addColumn(chatIdColumn).addColumn(statusColumn).addColumn(typeColumn).addColumn(readCountColumn).build())
            .addIndex(IndexScheme.nonUniqueIndex("IDX_SERVER_ID")
                    .addColumn(serverIdColumn).build()).build();

    /**
     * Passes the schema's table name, table SQL and index SQL to DbTable; a column or index added
     * above reaches DbTable only through these generated strings.
     */
    public ChatHistoryTable() {
        super(table.tableName, table.createTableSql(), table.createIndexSql());
    }
}
