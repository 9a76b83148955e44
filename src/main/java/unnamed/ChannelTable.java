/*
 * Declares the channel table's columns as static TableColumn objects, assembles them in order into
 * one TableSchema, and passes that schema's table name and generated create statement to the
 * DbTable constructor. The id column is TEXT and the only one marked as primary key. expire_time
 * and approved_time are DATE, header_version is INTEGER, lcs_all_api_usable is BOOLEAN, and the
 * rest are TEXT.
 */
package unnamed;

/**
 * The columns are public so other code can name the same columns the schema creates; a new column
 * reaches the table only if it is also added to the addColumn chain, whose order is the column
 * order of the create statement.
 */
public final class ChannelTable extends DbTable {
    // channel_id
    public static final TableColumn idColumn = TableColumn.newBuilder("id", ColumnType.TEXT).markPrimaryKey()
            .build();
    // channel display name
    public static final TableColumn nameColumn = TableColumn
            .newBuilder("name", ColumnType.TEXT).build();
    // token
    public static final TableColumn tokenColumn = TableColumn.newBuilder("token",
            ColumnType.TEXT).build();
    // access_token
    public static final TableColumn accessTokenColumn = TableColumn.newBuilder(
            "access_token", ColumnType.TEXT).build();
    public static final TableColumn obsTokenColumn = TableColumn.newBuilder(
            "obs_token", ColumnType.TEXT).build();
    // expire time of token
    public static final TableColumn expireTimeColumn = TableColumn.newBuilder(
            "expire_time", ColumnType.DATE).build();
    // approved time
    public static final TableColumn approvedTimeColumn = TableColumn.newBuilder(
            "approved_time", ColumnType.DATE).build();
    // icon_image
    public static final TableColumn iconImageColumn = TableColumn.newBuilder(
            "icon_image", ColumnType.TEXT).build();
    // channel url
    public static final TableColumn urlColumn = TableColumn.newBuilder("url",
            ColumnType.TEXT).build();
    // description
    public static final TableColumn descriptionColumn = TableColumn.newBuilder(
            "description", ColumnType.TEXT).build();
    // header_type
    public static final TableColumn headerTypeColumn = TableColumn.newBuilder(
            "header_type", ColumnType.TEXT).build();
    // header_version
    public static final TableColumn headerVersionColumn = TableColumn.newBuilder(
            "header_version", ColumnType.INTEGER).build();
    // header_files
    public static final TableColumn headerFilesColumn = TableColumn.newBuilder(
            "header_files", ColumnType.TEXT).build();
    // permissions.
    public static final TableColumn permissionsColumn = TableColumn.newBuilder(
            "permissions", ColumnType.TEXT).build();
    // configurations.
    public static final TableColumn configurationsColumn = TableColumn.newBuilder(
            "configurations", ColumnType.TEXT).build();
    // icon_thumbnailimage
    public static final TableColumn iconThumbnailColumn = TableColumn.newBuilder(
            "icon_thumbnailimage", ColumnType.TEXT).build();
    // provider_name
    public static final TableColumn providerNameColumn = TableColumn.newBuilder(
            "provider_name", ColumnType.TEXT).build();
    // lcs_all_api_usable
    public static final TableColumn lcsAllApiUsableColumn = TableColumn.newBuilder(
            "lcs_all_api_usable", ColumnType.BOOLEAN).build();
    // allowed_permissions
    public static final TableColumn allowedPermissionsColumn = TableColumn.newBuilder(
            "allowed_permissions", ColumnType.TEXT).build();

    // channel table definition.
    //@formatter:off
    public static final TableSchema table = TableSchema.newTable("channel")
            .addColumn(idColumn)
            .addColumn(nameColumn)
            .addColumn(tokenColumn)
            .addColumn(accessTokenColumn)
            .addColumn(obsTokenColumn)
            .addColumn(expireTimeColumn)
            .addColumn(approvedTimeColumn)
            .addColumn(iconImageColumn)
            .addColumn(urlColumn)
            .addColumn(descriptionColumn)
            .addColumn(headerTypeColumn)
            .addColumn(headerVersionColumn)
            .addColumn(headerFilesColumn)
            .addColumn(permissionsColumn)
            .addColumn(configurationsColumn)
            .addColumn(iconThumbnailColumn)
            .addColumn(providerNameColumn)
            .addColumn(lcsAllApiUsableColumn)
            .addColumn(allowedPermissionsColumn)
            .build();

    //@formatter:on
    public ChannelTable() {
        // Uses the static schema, which is built when the class is first loaded and shared by
        // every ChannelTable instance.
        super(table.tableName, table.createTableSql());
    }
}
