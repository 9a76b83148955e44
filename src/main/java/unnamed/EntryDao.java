/*
 * Reads and writes rows of the entry table through the table's query, insert, update and delete
 * builders, always scoped by the row key. queryRows, countRows and updateRow all build their
 * filter with buildKeySelection, so passing a null key makes them act on every row. upsertRow
 * first checks whether the key exists, then either calls updateRow with every has-flag set or
 * inserts a full row. updateRow writes only the columns whose has-flag is true, plus
 * UPDATE_TIMESTAMP on every call. touchTimestamp drives updateRow with only the NON_CTAG_PAY_ONLY
 * flag set.
 */
package unnamed;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stateless holder of static helpers; every method takes the database to use as its first
 * argument.
 */
public final class EntryDao {

    /**
     * Returns an open cursor over the matching rows, and the caller must close it. With a null key
     * the selection is empty, so every row of the table comes back.
     */
    public static final Cursor queryRows(SQLiteDatabase db, String key) {
        WhereClause where = buildKeySelection(key);
        // Projects the same columns, in the same order, that the insert in upsertRow writes. The
        // (String) cast on the null order clause picks the String overload, and a null order
        // clause leaves rows in storage order.
        return EntryColumns.TABLE.query(db)
            .addColumn(EntryColumns.KEY)
            .addColumn(EntryColumns.SERVICE_CODE)
            .addColumn(EntryColumns.SERVICE_NAME)
            .addColumn(EntryColumns.CATEGORY_CONTAINS)
            .addColumn(EntryColumns.IS_FAVORITED)
            .addColumn(EntryColumns.USERNAME)
            .addColumn(EntryColumns.USER_ICON_URL)
            .addColumn(EntryColumns.USER_ICON_PATH)
            .addColumn(EntryColumns.USER_ICON_UPDATED_AT)
            .addColumn(EntryColumns.CARD_NAME)
            .addColumn(EntryColumns.CARD_NUMBER_LEN_MIN)
            .addColumn(EntryColumns.CARD_NUMBER_LEN_PATTERN)
            .addColumn(EntryColumns.CARD_BACKGROUND_CLASS)
            .addColumn(EntryColumns.ENTRY_GLYPH_URLS)
            .addColumn(EntryColumns.DISPLAY_NAME)
            .addColumn(EntryColumns.NON_CTAG_PAY_ONLY)
            .addColumn(EntryColumns.HIDE)
            .addColumn(EntryColumns.IS_BILLER)
            .addColumn(EntryColumns.IN_APP_PAGE_SERVICE_ID)
            .addColumn(EntryColumns.IS_GENERAL)
            .addColumn(EntryColumns.CATEGORY_COLOR_CODE)
            .addColumn(EntryColumns.SHOW_WIDGET)
            .addColumn(EntryColumns.SHOW_ADD_FRIEND)
            .addColumn(EntryColumns.JUMP_MAIN)
            .addColumn(EntryColumns.JUMP_APP_MARKET)
            .addColumn(EntryColumns.MANAGED_APP_URL)
            .addColumn(EntryColumns.UPDATE_TIMESTAMP)
            .whereClause(where.sql, where.args)
            .orderByClause((String) null)
            .query();
    }

    /**
     * Counts rows for the key, or every row when the key is null.
     */
    public static final long countRows(SQLiteDatabase db, String key) {
        WhereClause where = buildKeySelection(key);
        // The selection from buildKeySelection is empty for a null key, and an empty selection
        // with zero arguments counts the whole table.
        return DatabaseUtils.queryNumEntries(db, EntryColumns.TABLE.tableName, where.sql, where.args);
    }

    /**
     * Takes primitive values for every column and returns the result of updateRow when the key
     * already exists, or of the insert builder otherwise. Every column is written in both paths,
     * so nothing from an earlier row survives an upsert.
     */
    public static final long upsertRow(SQLiteDatabase db, String key,
                                       String serviceCode, String serviceName, String categoryContains, String isFavorited,
                                       String username, String userIconUrl, String userIconPath, long userIconUpdatedAt,
                                       String cardName,
                                       long cardNumberLenMin, String cardNumberLenPattern, long cardBackgroundClass,
                                       String entryGlyphUrls, String displayName, boolean nonCtagPayOnly,
                                       boolean hide, int isBiller, long inAppPageServiceId,
                                       boolean isGeneral, String categoryColorCode, boolean showWidget,
                                       boolean showAddFriend, String jumpMain, String jumpAppMarket, String managedAppUrl,
                                       long updateTimestamp) {
        final boolean exists;
        Cursor cursor = null;
        // A one-column probe on KEY is enough to learn whether the row exists. The finally block
        // closes the cursor even when the query or moveToFirst throws.
        try {
            cursor = EntryColumns.TABLE.query(db)
                .addColumn(EntryColumns.KEY)
                .whereClause(EntryColumns.KEY.getSelection(), new String[]{String.valueOf(key)})
                .query();
            // moveToFirst is true only when at least one row matched, which decides between the
            // update path and the insert path.
            exists = cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (exists) {
            // Passes true for every has-flag, so all columns except KEY are overwritten. The
            // primitive arguments are autoboxed into the Long, Boolean and Integer parameters of
            // updateRow.
            return updateRow(db, key, true, serviceCode, true, serviceName, true, categoryContains,
                    true, isFavorited, true, username, true, userIconUrl, true, userIconPath,
                    true, userIconUpdatedAt, true,
                    cardName, true, cardNumberLenMin, true, cardNumberLenPattern, true, cardBackgroundClass,
                    true, entryGlyphUrls, true, displayName, true, nonCtagPayOnly, true, hide,
                    true, isBiller, true, inAppPageServiceId, true, isGeneral,
                    true, categoryColorCode, true, showWidget, true, showAddFriend,
                    true, jumpMain, true, jumpAppMarket, true, managedAppUrl,
                    updateTimestamp);
        }
        // The insert path wraps primitives explicitly with valueOf before handing them to the
        // builder. KEY is written here because, unlike the update path, no row holds it yet.
        return EntryColumns.TABLE.insert(db)
            .put(EntryColumns.KEY, key)
            .put(EntryColumns.SERVICE_CODE, serviceCode)
            .put(EntryColumns.SERVICE_NAME, serviceName)
            .put(EntryColumns.CATEGORY_CONTAINS, categoryContains)
            .put(EntryColumns.IS_FAVORITED, isFavorited)
            .put(EntryColumns.USERNAME, username)
            .put(EntryColumns.USER_ICON_URL, userIconUrl)
            .put(EntryColumns.USER_ICON_PATH, userIconPath)
            .put(EntryColumns.USER_ICON_UPDATED_AT, Long.valueOf(userIconUpdatedAt))
            .put(EntryColumns.CARD_NAME, cardName)
            .put(EntryColumns.CARD_NUMBER_LEN_MIN, Long.valueOf(cardNumberLenMin))
            .put(EntryColumns.CARD_NUMBER_LEN_PATTERN, cardNumberLenPattern)
            .put(EntryColumns.CARD_BACKGROUND_CLASS, Long.valueOf(cardBackgroundClass))
            .put(EntryColumns.ENTRY_GLYPH_URLS, entryGlyphUrls)
            .put(EntryColumns.DISPLAY_NAME, displayName)
            .put(EntryColumns.NON_CTAG_PAY_ONLY, Boolean.valueOf(nonCtagPayOnly))
            .put(EntryColumns.HIDE, Boolean.valueOf(hide))
            .put(EntryColumns.IS_BILLER, Integer.valueOf(isBiller))
            .put(EntryColumns.IN_APP_PAGE_SERVICE_ID, Long.valueOf(inAppPageServiceId))
            .put(EntryColumns.IS_GENERAL, Boolean.valueOf(isGeneral))
            .put(EntryColumns.CATEGORY_COLOR_CODE, categoryColorCode)
            .put(EntryColumns.SHOW_WIDGET, Boolean.valueOf(showWidget))
            .put(EntryColumns.SHOW_ADD_FRIEND, Boolean.valueOf(showAddFriend))
            .put(EntryColumns.JUMP_MAIN, jumpMain)
            .put(EntryColumns.JUMP_APP_MARKET, jumpAppMarket)
            .put(EntryColumns.MANAGED_APP_URL, managedAppUrl)
            .put(EntryColumns.UPDATE_TIMESTAMP, Long.valueOf(updateTimestamp))
            .insert();
    }

    /**
     * Each column comes as a has-flag plus a value: a false flag leaves the column untouched, and
     * a true flag writes the value as given, including null. Returns the result of the update
     * builder for the rows matched by the key, or for all rows when the key is null.
     */
    public static final long updateRow(SQLiteDatabase db, String key,
                                       boolean hasServiceCode, String serviceCode,
                                       boolean hasServiceName, String serviceName,
                                       boolean hasCategoryContains, String categoryContains,
                                       boolean hasIsFavorited, String isFavorited,
                                       boolean hasUsername, String username,
                                       boolean hasUserIconUrl, String userIconUrl,
                                       boolean hasUserIconPath, String userIconPath,
                                       boolean hasUserIconUpdatedAt, Long userIconUpdatedAt,
                                       boolean hasCardName, String cardName,
                                       boolean hasCardNumberLenMin, Long cardNumberLenMin,
                                       boolean hasCardNumberLenPattern, String cardNumberLenPattern,
                                       boolean hasCardBackgroundClass, Long cardBackgroundClass,
                                       boolean hasEntryGlyphUrls, String entryGlyphUrls,
                                       boolean hasDisplayName, String displayName,
                                       boolean hasNonCtagPayOnly, Boolean nonCtagPayOnly,
                                       boolean hasHide, Boolean hide,
                                       boolean hasIsBiller, Integer isBiller,
                                       boolean hasInAppPageServiceId, Long inAppPageServiceId,
                                       boolean hasIsGeneral, Boolean isGeneral,
                                       boolean hasCategoryColorCode, String categoryColorCode,
                                       boolean hasShowWidget, Boolean showWidget,
                                       boolean hasShowAddFriend, Boolean showAddFriend,
                                       boolean hasJumpMain, String jumpMain,
                                       boolean hasJumpAppMarket, String jumpAppMarket,
                                       boolean hasManagedAppUrl, String managedAppUrl,
                                       Long updateTimestamp) {
        WhereClause where = buildKeySelection(key);
        // The where clause is set before any put, and the same builder collects every chosen
        // column, so the whole change runs as a single UPDATE.
        UpdateStatement update = EntryColumns.TABLE.update(db).whereClause(where.sql, where.args);
        if (hasServiceCode) {
            // The (Object) cast makes the call bind to the put overload that takes Object.
            update.put(EntryColumns.SERVICE_CODE, (Object) serviceCode);
        }
        if (hasServiceName) {
            update.put(EntryColumns.SERVICE_NAME, (Object) serviceName);
        }
        if (hasCategoryContains) {
            update.put(EntryColumns.CATEGORY_CONTAINS, (Object) categoryContains);
        }
        if (hasIsFavorited) {
            update.put(EntryColumns.IS_FAVORITED, (Object) isFavorited);
        }
        if (hasUsername) {
            update.put(EntryColumns.USERNAME, (Object) username);
        }
        if (hasUserIconUrl) {
            update.put(EntryColumns.USER_ICON_URL, (Object) userIconUrl);
        }
        if (hasUserIconPath) {
            update.put(EntryColumns.USER_ICON_PATH, (Object) userIconPath);
        }
        if (hasUserIconUpdatedAt) {
            // The Long, Boolean and Integer parameters need no cast; only the String values are
            // cast to Object to choose the overload.
            update.put(EntryColumns.USER_ICON_UPDATED_AT, userIconUpdatedAt);
        }
        if (hasCardName) {
            update.put(EntryColumns.CARD_NAME, (Object) cardName);
        }
        if (hasCardNumberLenMin) {
            update.put(EntryColumns.CARD_NUMBER_LEN_MIN, cardNumberLenMin);
        }
        if (hasCardNumberLenPattern) {
            update.put(EntryColumns.CARD_NUMBER_LEN_PATTERN, (Object) cardNumberLenPattern);
        }
        if (hasCardBackgroundClass) {
            update.put(EntryColumns.CARD_BACKGROUND_CLASS, cardBackgroundClass);
        }
        if (hasEntryGlyphUrls) {
            update.put(EntryColumns.ENTRY_GLYPH_URLS, (Object) entryGlyphUrls);
        }
        if (hasDisplayName) {
            update.put(EntryColumns.DISPLAY_NAME, (Object) displayName);
        }
        if (hasNonCtagPayOnly) {
            update.put(EntryColumns.NON_CTAG_PAY_ONLY, nonCtagPayOnly);
        }
        if (hasHide) {
            update.put(EntryColumns.HIDE, hide);
        }
        if (hasIsBiller) {
            update.put(EntryColumns.IS_BILLER, isBiller);
        }
        if (hasInAppPageServiceId) {
            update.put(EntryColumns.IN_APP_PAGE_SERVICE_ID, inAppPageServiceId);
        }
        if (hasIsGeneral) {
            update.put(EntryColumns.IS_GENERAL, isGeneral);
        }
        if (hasCategoryColorCode) {
            update.put(EntryColumns.CATEGORY_COLOR_CODE, (Object) categoryColorCode);
        }
        if (hasShowWidget) {
            update.put(EntryColumns.SHOW_WIDGET, showWidget);
        }
        if (hasShowAddFriend) {
            update.put(EntryColumns.SHOW_ADD_FRIEND, showAddFriend);
        }
        if (hasJumpMain) {
            update.put(EntryColumns.JUMP_MAIN, (Object) jumpMain);
        }
        if (hasJumpAppMarket) {
            update.put(EntryColumns.JUMP_APP_MARKET, (Object) jumpAppMarket);
        }
        if (hasManagedAppUrl) {
            update.put(EntryColumns.MANAGED_APP_URL, (Object) managedAppUrl);
        }
        // UPDATE_TIMESTAMP has no has-flag, so even a call with every flag false still runs an
        // update that sets the timestamp. Passing a null Long writes that null.
        update.put(EntryColumns.UPDATE_TIMESTAMP, updateTimestamp);
        return update.update();
    }

    /**
     * Sets only NON_CTAG_PAY_ONLY to false and UPDATE_TIMESTAMP to the current epoch milliseconds.
     * A null key applies this to every row.
     */
    public static final long touchTimestamp(SQLiteDatabase db, String key) {
        // Twenty-five flag and value pairs follow the key. Only the fifteenth pair,
        // NON_CTAG_PAY_ONLY, is true with Boolean false, and every other pair is false with null.
        return updateRow(db, key, false, null, false, null, false, null,
                false, null, false, null, false, null, false, null,
                false, null, false, null, false, null, false, null,
                false, null, false, null, false, null, true, Boolean.valueOf(false),
                false, null, false, null, false, null, false, null,
                false, null, false, null, false, null, false, null,
                false, null, false, null,
                Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * Unlike the other methods, this one does not go through buildKeySelection, so the key
     * selection is always applied. The return value is the count that the delete builder reports
     * from execute.
     */
    public static final int deleteEntry(SQLiteDatabase db, String key) {
        return EntryColumns.TABLE.delete(db).whereClause(EntryColumns.KEY.getSelection(), new String[]{key}).execute();
    }

    /**
     * Builds a where clause for the key, or an empty one that matches everything when the key is
     * null. Example: key "a" gives the KEY selection with args {"a"}, and null gives "" with a
     * zero-length args array.
     */
    private static final WhereClause buildKeySelection(String key) {
        final boolean has = key != null;
        // The array length follows the same null test, so the argument count always matches the
        // placeholders in the SQL: one or none.
        final String[] args = new String[has ? 1 : 0];
        final StringBuilder sb = new StringBuilder();
        if (has) {
            args[0] = String.valueOf(key);
            sb.append(EntryColumns.KEY.getSelection());
        }
        return new WhereClause(sb.toString(), args);
    }
}
