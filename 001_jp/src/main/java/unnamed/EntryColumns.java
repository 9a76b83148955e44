package unnamed;

/**
 * The product table that the theme sync fills, one row per product key. EntryDao reads and writes
 * it; the column order here is the order of its projection.
 */
public final class EntryColumns {
    public static final TableColumn KEY = TableColumn.newBuilder("key", ColumnType.TEXT).markPrimaryKey().build();
    public static final TableColumn SERVICE_CODE = TableColumn.newBuilder("service_code", ColumnType.TEXT).build();
    public static final TableColumn SERVICE_NAME = TableColumn.newBuilder("service_name", ColumnType.TEXT).build();
    public static final TableColumn CATEGORY_CONTAINS = TableColumn.newBuilder("category_contains", ColumnType.TEXT).build();
    public static final TableColumn IS_FAVORITED = TableColumn.newBuilder("is_favorited", ColumnType.TEXT).build();
    public static final TableColumn USERNAME = TableColumn.newBuilder("username", ColumnType.TEXT).build();
    public static final TableColumn USER_ICON_URL = TableColumn.newBuilder("user_icon_url", ColumnType.TEXT).build();
    public static final TableColumn USER_ICON_PATH = TableColumn.newBuilder("user_icon_path", ColumnType.TEXT).build();
    public static final TableColumn USER_ICON_UPDATED_AT = TableColumn.newBuilder("user_icon_updated_at", ColumnType.LONG).build();
    public static final TableColumn CARD_NAME = TableColumn.newBuilder("card_name", ColumnType.TEXT).build();
    public static final TableColumn CARD_NUMBER_LEN_MIN = TableColumn.newBuilder("card_number_len_min", ColumnType.LONG).build();
    public static final TableColumn CARD_NUMBER_LEN_PATTERN = TableColumn.newBuilder("card_number_len_pattern", ColumnType.TEXT).build();
    public static final TableColumn CARD_BACKGROUND_CLASS = TableColumn.newBuilder("card_background_class", ColumnType.LONG).build();
    public static final TableColumn ENTRY_GLYPH_URLS = TableColumn.newBuilder("entry_glyph_urls", ColumnType.TEXT).build();
    public static final TableColumn DISPLAY_NAME = TableColumn.newBuilder("display_name", ColumnType.TEXT).build();
    public static final TableColumn NON_CTAG_PAY_ONLY = TableColumn.newBuilder("non_ctag_pay_only", ColumnType.BOOLEAN).build();
    public static final TableColumn HIDE = TableColumn.newBuilder("hide", ColumnType.BOOLEAN).build();
    public static final TableColumn IS_BILLER = TableColumn.newBuilder("is_biller", ColumnType.INTEGER).build();
    public static final TableColumn IN_APP_PAGE_SERVICE_ID = TableColumn.newBuilder("in_app_page_service_id", ColumnType.LONG).build();
    public static final TableColumn IS_GENERAL = TableColumn.newBuilder("is_general", ColumnType.BOOLEAN).build();
    public static final TableColumn CATEGORY_COLOR_CODE = TableColumn.newBuilder("category_color_code", ColumnType.TEXT).build();
    public static final TableColumn SHOW_WIDGET = TableColumn.newBuilder("show_widget", ColumnType.BOOLEAN).build();
    public static final TableColumn SHOW_ADD_FRIEND = TableColumn.newBuilder("show_add_friend", ColumnType.BOOLEAN).build();
    public static final TableColumn JUMP_MAIN = TableColumn.newBuilder("jump_main", ColumnType.TEXT).build();
    public static final TableColumn JUMP_APP_MARKET = TableColumn.newBuilder("jump_app_market", ColumnType.TEXT).build();
    public static final TableColumn MANAGED_APP_URL = TableColumn.newBuilder("managed_app_url", ColumnType.TEXT).build();
    public static final TableColumn UPDATE_TIMESTAMP = TableColumn.newBuilder("update_timestamp", ColumnType.LONG).build();

    public static final TableSchema TABLE = TableSchema.newTable("products")
            .addColumn(KEY).addColumn(SERVICE_CODE).addColumn(SERVICE_NAME).addColumn(CATEGORY_CONTAINS)
            .addColumn(IS_FAVORITED).addColumn(USERNAME).addColumn(USER_ICON_URL).addColumn(USER_ICON_PATH)
            .addColumn(USER_ICON_UPDATED_AT).addColumn(CARD_NAME).addColumn(CARD_NUMBER_LEN_MIN)
            .addColumn(CARD_NUMBER_LEN_PATTERN).addColumn(CARD_BACKGROUND_CLASS).addColumn(ENTRY_GLYPH_URLS)
            .addColumn(DISPLAY_NAME).addColumn(NON_CTAG_PAY_ONLY).addColumn(HIDE).addColumn(IS_BILLER)
            .addColumn(IN_APP_PAGE_SERVICE_ID).addColumn(IS_GENERAL).addColumn(CATEGORY_COLOR_CODE)
            .addColumn(SHOW_WIDGET).addColumn(SHOW_ADD_FRIEND).addColumn(JUMP_MAIN).addColumn(JUMP_APP_MARKET)
            .addColumn(MANAGED_APP_URL).addColumn(UPDATE_TIMESTAMP).build();

    private EntryColumns() {
    }
}
