/*
 * Declares the push_history table. Sixteen columns are built with TableColumn builders and
 * assembled into one TableSchema, whose name, create SQL and index SQL the constructor hands to
 * DbTable.
 */
package unnamed;

public final class PushHistoryTable extends DbTable
{
  /**
   * The only column marked as primary key and auto-increment.
   */
  public static final TableColumn idColumn = TableColumn.newBuilder("id", ColumnType.INTEGER).markPrimaryKey().markAutoIncrement().build();
  public static final TableColumn locTypeColumn = TableColumn.newBuilder("loc_type", ColumnType.TEXT).build();
  public static final TableColumn senderNameColumn = TableColumn.newBuilder("sender_name", ColumnType.TEXT).build();
  public static final TableColumn senderMidColumn = TableColumn.newBuilder("sender_mid", ColumnType.TEXT).build();
  public static final TableColumn contentColumn = TableColumn.newBuilder("content", ColumnType.TEXT).build();
  /**
   * revision, sticker_id, sticker_package_id and sticker_package_version use LONG, chat_type uses
   * INTEGER, and both time columns use DATE. The other eight columns are TEXT.
   */
  public static final TableColumn revisionColumn = TableColumn.newBuilder("revision", ColumnType.LONG).build();
  public static final TableColumn chatIdColumn = TableColumn.newBuilder("chat_id", ColumnType.TEXT).build();
  public static final TableColumn messageIdColumn = TableColumn.newBuilder("message_id", ColumnType.TEXT).build();
  public static final TableColumn stickerIdColumn = TableColumn.newBuilder("sticker_id", ColumnType.LONG).build();
  public static final TableColumn stickerPackageIdColumn = TableColumn.newBuilder("sticker_package_id", ColumnType.LONG).build();
  public static final TableColumn stickerPackageVersionColumn = TableColumn.newBuilder("sticker_package_version", ColumnType.LONG).build();
  public static final TableColumn stickerOptionTypeColumn = TableColumn.newBuilder("sticker_option_type", ColumnType.TEXT).build();
  public static final TableColumn actionUriColumn = TableColumn.newBuilder("action_uri", ColumnType.TEXT).build();
  public static final TableColumn chatTypeColumn = TableColumn.newBuilder("chat_type", ColumnType.INTEGER).build();
  public static final TableColumn createTimeColumn = TableColumn.newBuilder("create_time", ColumnType.DATE).build();
  public static final TableColumn receiveTimeColumn = TableColumn.newBuilder("receive_time", ColumnType.DATE).build();
  /**
   * Static fields initialize in source order, so this schema must stay below the column fields it
   * adds. The schema is built from the columns in the order they are added.
   */
  public static final TableSchema pushHistoryTable = TableSchema.newTable("push_history").addColumn(idColumn).addColumn(locTypeColumn).addColumn(senderNameColumn).addColumn(senderMidColumn).addColumn(contentColumn).addColumn(revisionColumn).addColumn(chatIdColumn).addColumn(messageIdColumn).addColumn(stickerIdColumn).addColumn(stickerPackageIdColumn).addColumn(stickerPackageVersionColumn).addColumn(stickerOptionTypeColumn).addColumn(actionUriColumn).addColumn(chatTypeColumn).addColumn(createTimeColumn).addColumn(receiveTimeColumn).build();

  public PushHistoryTable()
  {
    // Reads the static schema, which is complete before any instance is built.
    super(pushHistoryTable.tableName, pushHistoryTable.createTableSql(), pushHistoryTable.createIndexSql());
  }
}
