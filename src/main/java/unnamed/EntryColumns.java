package unnamed;

/**
 * The theme product table that the theme sync fills, one row per product id. EntryDao reads and
 * writes it; the column order here is the order of its projection. ThemeQueries joins it with
 * MyThemeTable and reads the columns under their lower-case names below.
 */
public final class EntryColumns {
    public static final TableColumn KEY = TableColumn.newBuilder("product_id", ColumnType.TEXT).markPrimaryKey().build();
    public static final TableColumn SERVICE_CODE = TableColumn.newBuilder("type", ColumnType.TEXT).build();
    public static final TableColumn SERVICE_NAME = TableColumn.newBuilder("name", ColumnType.TEXT).build();
    public static final TableColumn CATEGORY_CONTAINS = TableColumn.newBuilder("description", ColumnType.TEXT).build();
    public static final TableColumn IS_FAVORITED = TableColumn.newBuilder("currency", ColumnType.TEXT).build();
    public static final TableColumn USERNAME = TableColumn.newBuilder("price_tier", ColumnType.TEXT).build();
    public static final TableColumn USER_ICON_URL = TableColumn.newBuilder("status", ColumnType.TEXT).build();
    public static final TableColumn USER_ICON_PATH = TableColumn.newBuilder("preview_url", ColumnType.TEXT).build();
    public static final TableColumn USER_ICON_UPDATED_AT = TableColumn.newBuilder("purchase_time", ColumnType.LONG).build();
    public static final TableColumn CARD_NAME = TableColumn.newBuilder("resource_version", ColumnType.TEXT).build();
    public static final TableColumn CARD_NUMBER_LEN_MIN = TableColumn.newBuilder("version", ColumnType.LONG).build();
    public static final TableColumn CARD_NUMBER_LEN_PATTERN = TableColumn.newBuilder("file_size", ColumnType.TEXT).build();
    public static final TableColumn CARD_BACKGROUND_CLASS = TableColumn.newBuilder("downloaded_version", ColumnType.LONG).build();
    public static final TableColumn ENTRY_GLYPH_URLS = TableColumn.newBuilder("installed_version", ColumnType.TEXT).build();
    public static final TableColumn DISPLAY_NAME = TableColumn.newBuilder("meta_data", ColumnType.TEXT).build();
    public static final TableColumn NON_CTAG_PAY_ONLY = TableColumn.newBuilder("on_sale", ColumnType.BOOLEAN).build();
    public static final TableColumn HIDE = TableColumn.newBuilder("visible", ColumnType.BOOLEAN).build();
    public static final TableColumn IS_BILLER = TableColumn.newBuilder("valid_days", ColumnType.INTEGER).build();
    public static final TableColumn IN_APP_PAGE_SERVICE_ID = TableColumn.newBuilder("expire_time", ColumnType.LONG).build();
    public static final TableColumn IS_GENERAL = TableColumn.newBuilder("presentable", ColumnType.BOOLEAN).build();
    public static final TableColumn CATEGORY_COLOR_CODE = TableColumn.newBuilder("price", ColumnType.TEXT).build();
    public static final TableColumn SHOW_WIDGET = TableColumn.newBuilder("new_flag", ColumnType.BOOLEAN).build();
    public static final TableColumn SHOW_ADD_FRIEND = TableColumn.newBuilder("event_flag", ColumnType.BOOLEAN).build();
    public static final TableColumn JUMP_MAIN = TableColumn.newBuilder("author", ColumnType.TEXT).build();
    public static final TableColumn JUMP_APP_MARKET = TableColumn.newBuilder("copyright", ColumnType.TEXT).build();
    public static final TableColumn MANAGED_APP_URL = TableColumn.newBuilder("thumbnail_url", ColumnType.TEXT).build();
    public static final TableColumn UPDATE_TIMESTAMP = TableColumn.newBuilder("update_timestamp", ColumnType.LONG).build();
    /** The install state that the theme store keeps; EntryDao's projection leaves them out. */
    public static final TableColumn PURCHASED = TableColumn.newBuilder("purchased", ColumnType.BOOLEAN).build();
    public static final TableColumn DOWNLOAD_TIME = TableColumn.newBuilder("download_time", ColumnType.LONG).build();

    // The names that the theme queries read the same columns under.
    public static final TableColumn idColumn = KEY, typeColumn = SERVICE_CODE, nameColumn = SERVICE_NAME,
            descriptionColumn = CATEGORY_CONTAINS, currencyColumn = IS_FAVORITED, priceTierColumn = USERNAME,
            statusColumn = USER_ICON_URL, previewUrlColumn = USER_ICON_PATH, purchaseTimeColumn = USER_ICON_UPDATED_AT,
            resourceVersionColumn = CARD_NAME, versionColumn = CARD_NUMBER_LEN_MIN, fileSizeColumn = CARD_NUMBER_LEN_PATTERN,
            downloadedColumn = CARD_BACKGROUND_CLASS, installedColumn = ENTRY_GLYPH_URLS, metaDataColumn = DISPLAY_NAME,
            onSaleColumn = NON_CTAG_PAY_ONLY, visibleColumn = HIDE, validPeriodColumn = IS_BILLER,
            expireTimeColumn = IN_APP_PAGE_SERVICE_ID, giftColumn = IS_GENERAL, priceColumn = CATEGORY_COLOR_CODE,
            newFlagColumn = SHOW_WIDGET, eventFlagColumn = SHOW_ADD_FRIEND, authorColumn = JUMP_MAIN,
            copyrightColumn = JUMP_APP_MARKET, thumbnailUrlColumn = MANAGED_APP_URL, purchasedColumn = PURCHASED,
            downloadTimeColumn = DOWNLOAD_TIME;

    public static final TableSchema TABLE = TableSchema.newTable("products")
            .addColumn(KEY).addColumn(SERVICE_CODE).addColumn(SERVICE_NAME).addColumn(CATEGORY_CONTAINS)
            .addColumn(IS_FAVORITED).addColumn(USERNAME).addColumn(USER_ICON_URL).addColumn(USER_ICON_PATH)
            .addColumn(USER_ICON_UPDATED_AT).addColumn(CARD_NAME).addColumn(CARD_NUMBER_LEN_MIN)
            .addColumn(CARD_NUMBER_LEN_PATTERN).addColumn(CARD_BACKGROUND_CLASS).addColumn(ENTRY_GLYPH_URLS)
            .addColumn(DISPLAY_NAME).addColumn(NON_CTAG_PAY_ONLY).addColumn(HIDE).addColumn(IS_BILLER)
            .addColumn(IN_APP_PAGE_SERVICE_ID).addColumn(IS_GENERAL).addColumn(CATEGORY_COLOR_CODE)
            .addColumn(SHOW_WIDGET).addColumn(SHOW_ADD_FRIEND).addColumn(JUMP_MAIN).addColumn(JUMP_APP_MARKET)
            .addColumn(MANAGED_APP_URL).addColumn(UPDATE_TIMESTAMP).addColumn(PURCHASED).addColumn(DOWNLOAD_TIME).build();

    private EntryColumns() {
    }
}
