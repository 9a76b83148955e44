/*
 * Builds queries over theme product entries joined with the my-theme table, which stores each
 * owned theme's display order and expiry notice flags. The three listing queries share one raw
 * SELECT from buildThemeSelect, append extra conditions and sort by order number. The remaining
 * methods use the table's statement builders keyed by product id, with buildIdSelection supplying
 * the where clause and arguments. upsertTheme checks for an existing row and then either updates
 * or inserts.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ThemeQueries {
    /**
     * Keeps only entries whose visible column is 1. The appended text starts with AND because the
     * shared SELECT already ends inside a WHERE clause.
     */
    public static final Cursor queryVisibleThemes(SQLiteDatabase database) {
        return database.rawQuery(
                new StringBuilder()
                        .append(buildThemeSelect())
                        .append(" AND ").append(EntryColumns.visibleColumn.name).append(" = 1")
                        .append(" ORDER BY ").append(MyThemeTable.orderNumColumn.name)
                        .toString(), null);
    }

    /**
     * Returns every joined theme row, visible or not, sorted by order number.
     */
    public static final Cursor queryThemesSorted(SQLiteDatabase database) {
        return database.rawQuery(
                new StringBuilder()
                        .append(buildThemeSelect())
                        .append(" ORDER BY ").append(MyThemeTable.orderNumColumn.name)
                        .toString(), null);
    }

    public static final Cursor queryExpiringSoon(SQLiteDatabase database) {
        // 1209600000 ms is 14 days (14 × 86400000), so the cutoff is two weeks from now.
        long twoWeeksFromNow = System.currentTimeMillis() + 1209600000L;
        // Selects themes with a valid period above 0 and below Integer.MAX_VALUE, an expire time
        // above 0 and no later than the cutoff, and no two-week notice recorded yet. An expire
        // time already in the past still matches, since only an upper bound is checked. Values are
        // spliced into the SQL text, so no selection arguments are passed.
        return database.rawQuery(
                new StringBuilder()
                        .append(buildThemeSelect())
                        .append(" AND ").append(EntryColumns.validPeriodColumn.name).append(" > 0")
                        .append(" AND ").append(EntryColumns.validPeriodColumn.name).append(" < ").append(Integer.MAX_VALUE)
                        .append(" AND ").append(EntryColumns.expireTimeColumn.name).append(" > 0")
                        .append(" AND ").append(EntryColumns.expireTimeColumn.name).append(" <= ").append(twoWeeksFromNow)
                        .append(" AND ").append(MyThemeTable.notifiedExpireBefore2WeekColumn.name).append(" <> 1")
                        .append(" ORDER BY ").append(MyThemeTable.orderNumColumn.name)
                        .toString(), null);
    }

    // Joins the product entries of type THEME with their rows in the my-theme table.
    private static final String buildThemeSelect() {
        // The entry id appears twice, once aliased as _id. The two tables are joined by listing
        // both after FROM and equating the entry id with the my-theme product id in WHERE. The
        // theme type key is quoted into the SQL as a literal.
        return new StringBuilder()
                .append("SELECT ").append(EntryColumns.TABLE.tableName).append(".").append(EntryColumns.idColumn.name).append(" AS _id, ")
                .append(EntryColumns.TABLE.tableName).append(".").append(EntryColumns.idColumn.name).append(", ")
                .append(EntryColumns.versionColumn.name).append(", ")
                .append(EntryColumns.typeColumn.name).append(", ")
                .append(EntryColumns.nameColumn.name).append(", ")
                .append(EntryColumns.authorColumn.name).append(", ")
                .append(EntryColumns.descriptionColumn.name).append(", ")
                .append(EntryColumns.priceColumn.name).append(", ")
                .append(EntryColumns.currencyColumn.name).append(", ")
                .append(EntryColumns.priceTierColumn.name).append(", ")
                .append(EntryColumns.statusColumn.name).append(", ")
                .append(EntryColumns.downloadedColumn.name).append(", ")
                .append(EntryColumns.installedColumn.name).append(", ")
                .append(EntryColumns.newFlagColumn.name).append(", ")
                .append(EntryColumns.eventFlagColumn.name).append(", ")
                .append(EntryColumns.purchasedColumn.name).append(", ")
                .append(EntryColumns.visibleColumn.name).append(", ")
                .append(EntryColumns.giftColumn.name).append(", ")
                .append(EntryColumns.validPeriodColumn.name).append(", ")
                .append(EntryColumns.expireTimeColumn.name).append(", ")
                .append(EntryColumns.purchaseTimeColumn.name).append(", ")
                .append(EntryColumns.downloadTimeColumn.name).append(", ")
                .append(EntryColumns.thumbnailUrlColumn.name).append(", ")
                .append(EntryColumns.previewUrlColumn.name).append(", ")
                .append(EntryColumns.fileSizeColumn.name).append(", ")
                .append(EntryColumns.resourceVersionColumn.name).append(", ")
                .append(EntryColumns.onSaleColumn.name).append(", ")
                .append(EntryColumns.metaDataColumn.name).append(", ")
                .append(MyThemeTable.orderNumColumn.name).append(", ")
                .append(MyThemeTable.notifiedExpireBefore2WeekColumn.name).append(", ")
                .append(MyThemeTable.notifiedExpireBefore1WeekColumn.name)
                .append(" FROM ").append(EntryColumns.TABLE.tableName).append(",").append(MyThemeTable.table.tableName)
                .append(" WHERE ").append(EntryColumns.typeColumn.name).append(" = '").append(ProductType.THEME.getKey()).append("'")
                .append(" AND ").append(EntryColumns.TABLE.tableName).append(".").append(EntryColumns.idColumn.name)
                .append(" = ").append(MyThemeTable.table.tableName).append(".").append(MyThemeTable.productIdColumn.name)
                .toString();
    }

    /**
     * Returns the largest order number in the my-theme table. The result is 0 when the cursor has
     * no first row and 9999999 if the query or the read throws. The cursor is closed in every
     * case.
     */
    public static final int getMaxOrder(SQLiteDatabase database) {
        Cursor cursor = null;
        int maxOrder = 0;
        try {
            cursor = database.rawQuery(
                    new StringBuilder("SELECT MAX(")
                            .append(MyThemeTable.orderNumColumn.name)
                            .append(") FROM ").append(MyThemeTable.table.tableName)
                            .toString(), null);
            if (cursor.moveToFirst()) {
                maxOrder = cursor.getInt(0);
            }
        } catch (Exception e) {
            maxOrder = 9999999;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return maxOrder;
    }

    /**
     * Reads the stored order and notice flags for one product id, with no sort order applied. With
     * a null id, buildIdSelection adds no condition and every row is returned.
     */
    public static final Cursor queryByIdentifier(SQLiteDatabase database, String productId) {
        Selection selection = buildIdSelection(productId);
        return MyThemeTable.table.query(database)
                .addColumn(MyThemeTable.productIdColumn)
                .addColumn(MyThemeTable.orderNumColumn)
                .addColumn(MyThemeTable.notifiedExpireBefore2WeekColumn)
                .addColumn(MyThemeTable.notifiedExpireBefore1WeekColumn)
                .whereClause(selection.where, selection.args)
                .orderByClause((String) null)
                .query();
    }

    /**
     * Removes the my-theme row for the product id. A null id deletes every row, for the reason
     * given at buildIdSelection.
     */
    public static final long deleteByIdentifier(SQLiteDatabase database, String productId) {
        Selection selection = buildIdSelection(productId);
        return MyThemeTable.table.delete(database)
                .whereClause(selection.where, selection.args)
                .execute();
    }

    /**
     * Both expiry notice flags start as false. insertOrReplace overwrites a conflicting existing
     * row instead of failing.
     */
    public static final long insertTheme(SQLiteDatabase database, String productId, int order) {
        return MyThemeTable.table.insert(database)
                .put(MyThemeTable.productIdColumn, productId)
                .put(MyThemeTable.orderNumColumn, order)
                .put(MyThemeTable.notifiedExpireBefore2WeekColumn, false)
                .put(MyThemeTable.notifiedExpireBefore1WeekColumn, false)
                .insertOrReplace();
    }

    /**
     * Looks the product id up first and then updates or inserts. Either way, the row ends up with
     * the given order and both notice flags false, because the update path sets all three columns.
     */
    public static final long upsertTheme(SQLiteDatabase database, String productId, int order) {
        boolean exists = false;
        Cursor cursor = null;
        try {
            cursor = MyThemeTable.table.query(database)
                    .addColumn(MyThemeTable.productIdColumn)
                    .whereClause(MyThemeTable.productIdColumn.getSelection(), new String[]{String.valueOf(productId)})
                    .query();
            exists = cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists
                ? updateTheme(database, productId, true, order, true, false, true, false)
                : insertTheme(database, productId, order);
    }

    /**
     * Only columns whose flag is true are written, in the rows matched by buildIdSelection.
     * Example: setOrder true with order 4 and both notice flags false changes only the order
     * number, to 4.
     */
    public static final long updateTheme(SQLiteDatabase database, String productId,
                                         boolean setOrder, Integer order,
                                         boolean setNotified2Weeks, Boolean notified2Weeks,
                                         boolean setNotified1Week, Boolean notified1Week) {
        Selection selection = buildIdSelection(productId);
        UpdateStatement updateStatement = MyThemeTable.table.update(database)
                .whereClause(selection.where, selection.args);
        if (setOrder) {
            updateStatement.put(MyThemeTable.orderNumColumn, order);
        }
        if (setNotified2Weeks) {
            updateStatement.put(MyThemeTable.notifiedExpireBefore2WeekColumn, notified2Weeks);
        }
        if (setNotified1Week) {
            updateStatement.put(MyThemeTable.notifiedExpireBefore1WeekColumn, notified1Week);
        }
        return updateStatement.update();
    }

    // A null product id gives an empty selection, which matches every row.
    private static final Selection buildIdSelection(String productId) {
        // The argument array holds one entry exactly when the selection string is appended, which
        // keeps placeholders and arguments in step.
        int argCount = productId != null ? 1 : 0;
        String[] args = new String[argCount];
        StringBuilder where = new StringBuilder();
        if (argCount > 0) {
            args[0] = String.valueOf(productId);
            where.append(MyThemeTable.productIdColumn.getSelection());
        }
        return new Selection(where.toString(), args);
    }
}
