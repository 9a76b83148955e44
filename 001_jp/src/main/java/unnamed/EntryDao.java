package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Static helpers for the entry table. A null key means no key filter, so reads, counts and updates
 * then cover every row.
 */
public final class EntryDao {

    /**
     * The column order in this projection fixes the cursor's column indices, and code that reads
     * by position depends on it. orderBy(null) adds no ORDER BY, so SQLite returns rows in no
     * guaranteed order.
     */
    public static final Cursor queryRows(SQLiteDatabase db, String key) {
        WhereClause where = buildKeySelection(key);
        return EntryColumns.TABLE.select(db)
            .column(EntryColumns.KEY)
            .column(EntryColumns.SERVICE_CODE)
            .column(EntryColumns.SERVICE_NAME)
            .column(EntryColumns.CATEGORY_CONTAINS)
            .column(EntryColumns.IS_FAVORITED)
            .column(EntryColumns.USERNAME)
            .column(EntryColumns.USER_ICON_URL)
            .column(EntryColumns.USER_ICON_PATH)
            .column(EntryColumns.USER_ICON_UPDATED_AT)
            .column(EntryColumns.CARD_NAME)
            .column(EntryColumns.CARD_NUMBER_LEN_MIN)
            .column(EntryColumns.CARD_NUMBER_LEN_PATTERN)
            .column(EntryColumns.CARD_BACKGROUND_CLASS)
            .column(EntryColumns.ENTRY_GLYPH_URLS)
            .column(EntryColumns.DISPLAY_NAME)
            .column(EntryColumns.NON_CTAG_PAY_ONLY)
            .column(EntryColumns.HIDE)
            .column(EntryColumns.IS_BILLER)
            .column(EntryColumns.IN_APP_PAGE_SERVICE_ID)
            .column(EntryColumns.IS_GENERAL)
            .column(EntryColumns.CATEGORY_COLOR_CODE)
            .column(EntryColumns.SHOW_WIDGET)
            .column(EntryColumns.SHOW_ADD_FRIEND)
            .column(EntryColumns.JUMP_MAIN)
            .column(EntryColumns.JUMP_APP_MARKET)
            .column(EntryColumns.MANAGED_APP_URL)
            .column(EntryColumns.UPDATE_TIMESTAMP)
            .where(where.sql, where.args)
            .orderBy((String) null)
            .query();
    }

    /**
     * Counts rows matching the key, or all rows when key is null.
     */
    public static final long countRows(SQLiteDatabase db, String key) {
        WhereClause where = buildKeySelection(key);
        return EntryColumns.TABLE.count(db)
            .where(where.sql, where.args)
            .execute();
    }

    /**
     * Writes every column. It updates the row when one with this key exists and otherwise inserts
     * a new one. The return value comes from updateRow on the first path and from the insert on
     * the second.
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
        try {
            // Only the key column is fetched. moveToFirst is true when at least one row matches.
            cursor = EntryColumns.TABLE.select(db)
                .column(EntryColumns.KEY)
                .where(EntryColumns.KEY.equalsClause(), new String[]{String.valueOf(key)})
                .query();
            exists = cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (exists) {
            // Every has-flag is true, so all columns are overwritten, with nulls where the
            // arguments are null. Primitives are boxed here to match updateRow's wrapper types.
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
        // Numbers and booleans are boxed explicitly before being handed to value.
        return EntryColumns.TABLE.insert(db)
            .value(EntryColumns.KEY, key)
            .value(EntryColumns.SERVICE_CODE, serviceCode)
            .value(EntryColumns.SERVICE_NAME, serviceName)
            .value(EntryColumns.CATEGORY_CONTAINS, categoryContains)
            .value(EntryColumns.IS_FAVORITED, isFavorited)
            .value(EntryColumns.USERNAME, username)
            .value(EntryColumns.USER_ICON_URL, userIconUrl)
            .value(EntryColumns.USER_ICON_PATH, userIconPath)
            .value(EntryColumns.USER_ICON_UPDATED_AT, Long.valueOf(userIconUpdatedAt))
            .value(EntryColumns.CARD_NAME, cardName)
            .value(EntryColumns.CARD_NUMBER_LEN_MIN, Long.valueOf(cardNumberLenMin))
            .value(EntryColumns.CARD_NUMBER_LEN_PATTERN, cardNumberLenPattern)
            .value(EntryColumns.CARD_BACKGROUND_CLASS, Long.valueOf(cardBackgroundClass))
            .value(EntryColumns.ENTRY_GLYPH_URLS, entryGlyphUrls)
            .value(EntryColumns.DISPLAY_NAME, displayName)
            .value(EntryColumns.NON_CTAG_PAY_ONLY, Boolean.valueOf(nonCtagPayOnly))
            .value(EntryColumns.HIDE, Boolean.valueOf(hide))
            .value(EntryColumns.IS_BILLER, Integer.valueOf(isBiller))
            .value(EntryColumns.IN_APP_PAGE_SERVICE_ID, Long.valueOf(inAppPageServiceId))
            .value(EntryColumns.IS_GENERAL, Boolean.valueOf(isGeneral))
            .value(EntryColumns.CATEGORY_COLOR_CODE, categoryColorCode)
            .value(EntryColumns.SHOW_WIDGET, Boolean.valueOf(showWidget))
            .value(EntryColumns.SHOW_ADD_FRIEND, Boolean.valueOf(showAddFriend))
            .value(EntryColumns.JUMP_MAIN, jumpMain)
            .value(EntryColumns.JUMP_APP_MARKET, jumpAppMarket)
            .value(EntryColumns.MANAGED_APP_URL, managedAppUrl)
            .value(EntryColumns.UPDATE_TIMESTAMP, Long.valueOf(updateTimestamp))
            .execute();
    }

    /**
     * Partial update matched on key. Each hasX flag decides whether its column is written. A true
     * flag with a null value still passes null to set, while a false flag leaves the column
     * untouched. UPDATE_TIMESTAMP is written on every call, whatever the flags.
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
        UpdateStatement update = EntryColumns.TABLE.update(db).where(where.sql, where.args);
        if (hasServiceCode) {
            // The (Object) cast makes the call bind to the set overload that takes Object.
            update.set(EntryColumns.SERVICE_CODE, (Object) serviceCode);
        }
        if (hasServiceName) {
            update.set(EntryColumns.SERVICE_NAME, (Object) serviceName);
        }
        if (hasCategoryContains) {
            update.set(EntryColumns.CATEGORY_CONTAINS, (Object) categoryContains);
        }
        if (hasIsFavorited) {
            update.set(EntryColumns.IS_FAVORITED, (Object) isFavorited);
        }
        if (hasUsername) {
            update.set(EntryColumns.USERNAME, (Object) username);
        }
        if (hasUserIconUrl) {
            update.set(EntryColumns.USER_ICON_URL, (Object) userIconUrl);
        }
        if (hasUserIconPath) {
            update.set(EntryColumns.USER_ICON_PATH, (Object) userIconPath);
        }
        if (hasUserIconUpdatedAt) {
            update.set(EntryColumns.USER_ICON_UPDATED_AT, userIconUpdatedAt);
        }
        if (hasCardName) {
            update.set(EntryColumns.CARD_NAME, (Object) cardName);
        }
        if (hasCardNumberLenMin) {
            update.set(EntryColumns.CARD_NUMBER_LEN_MIN, cardNumberLenMin);
        }
        if (hasCardNumberLenPattern) {
            update.set(EntryColumns.CARD_NUMBER_LEN_PATTERN, (Object) cardNumberLenPattern);
        }
        if (hasCardBackgroundClass) {
            update.set(EntryColumns.CARD_BACKGROUND_CLASS, cardBackgroundClass);
        }
        if (hasEntryGlyphUrls) {
            update.set(EntryColumns.ENTRY_GLYPH_URLS, (Object) entryGlyphUrls);
        }
        if (hasDisplayName) {
            update.set(EntryColumns.DISPLAY_NAME, (Object) displayName);
        }
        if (hasNonCtagPayOnly) {
            update.set(EntryColumns.NON_CTAG_PAY_ONLY, nonCtagPayOnly);
        }
        if (hasHide) {
            update.set(EntryColumns.HIDE, hide);
        }
        if (hasIsBiller) {
            update.set(EntryColumns.IS_BILLER, isBiller);
        }
        if (hasInAppPageServiceId) {
            update.set(EntryColumns.IN_APP_PAGE_SERVICE_ID, inAppPageServiceId);
        }
        if (hasIsGeneral) {
            update.set(EntryColumns.IS_GENERAL, isGeneral);
        }
        if (hasCategoryColorCode) {
            update.set(EntryColumns.CATEGORY_COLOR_CODE, (Object) categoryColorCode);
        }
        if (hasShowWidget) {
            update.set(EntryColumns.SHOW_WIDGET, showWidget);
        }
        if (hasShowAddFriend) {
            update.set(EntryColumns.SHOW_ADD_FRIEND, showAddFriend);
        }
        if (hasJumpMain) {
            update.set(EntryColumns.JUMP_MAIN, (Object) jumpMain);
        }
        if (hasJumpAppMarket) {
            update.set(EntryColumns.JUMP_APP_MARKET, (Object) jumpAppMarket);
        }
        if (hasManagedAppUrl) {
            update.set(EntryColumns.MANAGED_APP_URL, (Object) managedAppUrl);
        }
        // This is set unconditionally, so even a call with every flag false changes the row.
        update.set(EntryColumns.UPDATE_TIMESTAMP, updateTimestamp);
        return update.update();
    }

    public static final long touchTimestamp(SQLiteDatabase db, String key) {
        // Besides stamping the current time, this writes false to NON_CTAG_PAY_ONLY, which is the
        // fifteenth flag pair. All other columns are left as they are.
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
     * A null key gives empty SQL and a zero-length args array, which means no filter. Any other
     * key gives the key equality clause with the key as its single bind argument.
     */
    private static final WhereClause buildKeySelection(String key) {
        final boolean has = key != null;
        final String[] args = new String[has ? 1 : 0];
        final StringBuilder sb = new StringBuilder();
        if (has) {
            args[0] = String.valueOf(key);
            sb.append(EntryColumns.KEY.equalsClause());
        }
        return new WhereClause(sb.toString(), args);
    }
}
