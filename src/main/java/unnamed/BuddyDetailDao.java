/*
 * Stores detail records for one mid each in the buddy_detail table and reads them back.
 * saveBuddyDetail runs inside a transaction and chooses between insert and update. When the stored
 * rich menu revision changes, it clears the cached menu JSON and, for a non-zero revision,
 * requests a new menu; the listener for that request later writes the JSON through
 * updateRichMenuJson. Content types are stored as an OR of ContentTypeFlag bit values and turned
 * back into an EnumSet on read. Every read goes through queryBuddyDetail, which filters by mid
 * only when StringUtils.isNotEmpty accepts it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class BuddyDetailDao
{
    /**
     * The transaction begins before the existence check, so the count, the optional menu reset and
     * the write happen together. endTransaction in the finally block rolls back unless
     * setTransactionSuccessful was reached.
     */
    public static final void saveBuddyDetail(SQLiteDatabase db, BuddyDetail buddy)
    {
        try
        {
            DatabaseManager.beginTransaction(db);

            // A non-zero row count selects the update branch. When mid is rejected by isNotEmpty,
            // queryBuddyDetail applies no filter, so any stored row at all also leads here.
            if (countByMid(db, buddy.mid) != 0L)
            {
                String mid = buddy.mid;
                int contentTypeBits = toContentTypeBits(buddy.contentTypes);
                boolean isFreePhoneCallable = buddy.freePhoneCallable;
                String phoneNumberToDialEncrypted = buddy.phoneNumberToDial;
                boolean showingRichMenu = buddy.showRichMenu;
                long richMenuRevision = buddy.richMenuRevision;
                Cursor cursor = null;

                try
                {
                    cursor = queryBuddyDetail(db, mid);

                    // The cached menu is reset only when a row exists and its stored revision
                    // differs from the incoming one. For example, stored 3 and incoming 5 clears
                    // the JSON and requests revision 5, while equal revisions leave the JSON
                    // untouched.
                    if ((cursor.moveToFirst()) && (richMenuRevision != cursor.getLong(cursor.getColumnIndex(BuddyDetailTable.richMenuRevision.name))))
                    {
                        // Clearing before the request leaves the column null until the listener
                        // stores the new JSON. updateRichMenuJson opens its own readable handle
                        // and skips the write when no row matches.
                        updateRichMenuJson(mid, null);

                        // An incoming revision of 0 only clears the JSON; no fetch is started.
                        if (richMenuRevision != 0L)
                        {
                            // Failures while requesting the new rich menu are ignored
                            try
                            {
                                // The listener keeps mid so that its onLoaded callback can store
                                // the returned JSON against this same row.
                                RichMenuApi.getInstance().fetchRichMenu(mid, richMenuRevision, new RichMenuFetchListener(mid));
                            }
                            catch (ServiceException serviceException)
                            {
                            }
                            catch (ConnectionException connectionException)
                            {
                            }
                        }
                    }
                }
                finally
                {
                    // The cursor is closed before the update runs, and it is closed even when the
                    // query or the fetch throws.
                    if (cursor != null)
                    {
                        cursor.close();
                    }
                }

                String strMid = mid;

                String whereClause = BuddyDetailTable.mid.getSelection();

                String[] args = { strMid };

                // The update is limited to the row with the matching mid. richMenuJson is not
                // written here, so the value just cleared or kept stays as it is.
                UpdateStatement updateStatement = BuddyDetailTable.table.update(db).whereClause(whereClause, args);

                updateStatement.put(BuddyDetailTable.acceptableContentTypes, Integer.valueOf(contentTypeBits));

                updateStatement.put(BuddyDetailTable.freePhoneCallable, Boolean.valueOf(isFreePhoneCallable));

                // The number is passed through SecureStrings.decryptOrDefault with "" as the
                // default before it is stored.
                updateStatement.put(BuddyDetailTable.phoneNumberToDial, (Object) SecureStrings.decryptOrDefault(phoneNumberToDialEncrypted, ""));

                updateStatement.put(BuddyDetailTable.showRichMenu, Boolean.valueOf(showingRichMenu));

                updateStatement.put(BuddyDetailTable.richMenuRevision, Long.valueOf(richMenuRevision));

                updateStatement.update();
            }
            else
            {
                String mid = buddy.mid;

                int contentTypeBits = toContentTypeBits(buddy.contentTypes);

                boolean isFreePhoneCallable = buddy.freePhoneCallable;

                String phoneNumberToDialEncrypted = buddy.phoneNumberToDial;

                boolean showingRichMenu = buddy.showRichMenu;

                long richMenuRevision = buddy.richMenuRevision;

                // A new row starts with richMenuJson set explicitly to null. No menu fetch is
                // started on insert, even for a non-zero revision.
                BuddyDetailTable.table.insert(db).put(BuddyDetailTable.mid, mid).put(BuddyDetailTable.acceptableContentTypes, Integer.valueOf(contentTypeBits)).put(BuddyDetailTable.freePhoneCallable, Boolean.valueOf(isFreePhoneCallable)).put(BuddyDetailTable.phoneNumberToDial, SecureStrings.decryptOrDefault(phoneNumberToDialEncrypted, "")).put(BuddyDetailTable.showRichMenu, Boolean.valueOf(showingRichMenu)).put(BuddyDetailTable.richMenuRevision, Long.valueOf(richMenuRevision)).put(BuddyDetailTable.richMenuJson, null).insert();
            }

            // Success is marked last, so an exception anywhere above leaves the transaction to be
            // rolled back in the finally block.
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * ORs together the flag of each ContentType that maps to a ContentTypeFlag; types for which
     * from returns null are dropped. For example, two types mapping to flags 1 and 4 give 5, and
     * an empty set gives 0.
     */
    private static final int toContentTypeBits(Set<ContentType> contentTypeSet)
    {
        int bits = 0;

        for (ContentType contentType : contentTypeSet)
        {
            ContentTypeFlag c = ContentTypeFlag.from(contentType);

            if (c != null)
            {
                bits = c.flag | bits;
            }
        }

        return bits;
    }

    /**
     * Reverses toContentTypeBits by collecting each ContentTypeFlag whose flag shares a bit with
     * bits. EnumSet.copyOf throws on an empty collection, so zero bits take the noneOf branch and
     * give an empty set.
     */
    private static final Set<ContentTypeFlag> fromContentTypeBits(int bits)
    {
        List contentTypeList = new ArrayList();

        for (ContentTypeFlag c : ContentTypeFlag.values())
        {
            if ((c.flag & bits) != 0)
            {
                contentTypeList.add(c);
            }
        }

        return contentTypeList.size() > 0 ? EnumSet.copyOf(contentTypeList) : EnumSet.noneOf(ContentTypeFlag.class);
    }

    public static final Set<ContentTypeFlag> getAcceptableContentTypes(SQLiteDatabase db, String mid)
    {
        return fromContentTypeBits(getContentTypeBits(db, mid));
    }

    /**
     * Starts from TEXT|STICKER, so a missing row or a NULL column yields those two types. A stored
     * value, including 0, replaces this default.
     */
    private static int getContentTypeBits(SQLiteDatabase db, String mid)
    {
        int bits = ContentTypeFlag.TEXT.flag | ContentTypeFlag.STICKER.flag;

        Cursor cursor = null;

        try
        {
            cursor = queryBuddyDetail(db, mid);

            if (cursor.moveToFirst())
            {
                int columnIndex = cursor.getColumnIndex(BuddyDetailTable.acceptableContentTypes.name);

                if (!cursor.isNull(columnIndex))
                {
                    bits = cursor.getInt(columnIndex);
                }
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return bits;
    }

    /**
     * Reads from the main database. A failing query is logged and returns null, and a missing row
     * also returns null. Booleans count as true only when the stored integer equals 1. The phone
     * number goes through decryptOrDefaultSecondary with an empty default.
     */
    public static final BuddyDetailDto getBuddyDetail(String mid)
    {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);

        Cursor cursor = null;
        try
        {
            cursor = queryBuddyDetail(db, mid);
        }
        catch (Exception e)
        {
            NeloReporter.logWarning(e, "BuddyDetailDao", "SQLite exception!", "BuddyDetailDao.getBuddyDetail()");

            return null;
        }

        BuddyDetailDto dto = null;

        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    String mid2 = cursor.getString(cursor.getColumnIndex(BuddyDetailTable.mid.name));
                    Set<ContentTypeFlag> acceptableContentTypes = fromContentTypeBits(cursor.getInt(cursor.getColumnIndex(BuddyDetailTable.acceptableContentTypes.name)));
                    boolean freePhoneCallable = 1 == cursor.getInt(cursor.getColumnIndex(BuddyDetailTable.freePhoneCallable.name));
                    String phoneNumberToDial = cursor.getString(cursor.getColumnIndex(BuddyDetailTable.phoneNumberToDial.name));
                    boolean showRichMenu = 1 == cursor.getInt(cursor.getColumnIndex(BuddyDetailTable.showRichMenu.name));
                    long richMenuRevision = cursor.getLong(cursor.getColumnIndex(BuddyDetailTable.richMenuRevision.name));

                    dto = new BuddyDetailDto(mid2, acceptableContentTypes, freePhoneCallable, SecureStrings.decryptOrDefaultSecondary(phoneNumberToDial, ""), showRichMenu, richMenuRevision);
                }
            }
            finally
            {
                cursor.close();
            }
        }

        return dto;
    }

    /**
     * Runs the full column query and returns the cursor's getCount. Callers use it as an existence
     * test before deciding whether to update.
     */
    private static final long countByMid(SQLiteDatabase db, String mid)
    {
        Cursor cursor = null;

        try
        {
            cursor = queryBuddyDetail(db, mid);

            return cursor.getCount();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * Selects all seven columns. With a mid accepted by isNotEmpty, the where clause is the mid
     * selection bound to that mid; otherwise no where clause is set and every row comes back.
     */
    private static final Cursor queryBuddyDetail(SQLiteDatabase db, String mid)
    {
        QueryStatement query = BuddyDetailTable.table.query(db).addColumn(BuddyDetailTable.mid).addColumn(BuddyDetailTable.acceptableContentTypes).addColumn(BuddyDetailTable.freePhoneCallable).addColumn(BuddyDetailTable.phoneNumberToDial).addColumn(BuddyDetailTable.showRichMenu).addColumn(BuddyDetailTable.richMenuRevision).addColumn(BuddyDetailTable.richMenuJson);

        List conditions = new ArrayList();
        List params = new ArrayList();

        if (StringUtils.isNotEmpty(mid))
        {
            conditions.add(BuddyDetailTable.mid.getSelection());
            params.add(mid);
        }

        if (conditions.size() > 0)
        {
            query.whereClause(StringUtils.join(conditions, " AND "), (String[])params.toArray(new String[0]));
        }

        Cursor cursor = query.query();

        return cursor;
    }

    /**
     * Writes only richMenuJson for the matching row and does nothing when no row exists, so a late
     * callback never creates a row. Passing null clears the column.
     */
    public static final void updateRichMenuJson(String mid, String richMenuJson)
    {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);

        if (countByMid(db, mid) != 0L)
        {
            String strMid = mid;

            String strRichMenuJson = richMenuJson;

            String whereClause = BuddyDetailTable.mid.getSelection();

            String[] args = { strMid };

            UpdateStatement updateStatement = BuddyDetailTable.table.update(db).whereClause(whereClause, args);

            updateStatement.put(BuddyDetailTable.richMenuJson, (Object) strRichMenuJson);

            updateStatement.update();
        }
    }

    /**
     * Returns null when no row matches or when the column index is -1; otherwise it returns
     * whatever getString gives for the column.
     */
    public static final String getRichMenuJson(String mid)
    {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);

        String richMenuJson = null;
        Cursor cursor = null;

        try
        {
            cursor = queryBuddyDetail(db, mid);

            if (cursor.moveToFirst())
            {
                int columnIndex = cursor.getColumnIndex(BuddyDetailTable.richMenuJson.name);

                if (columnIndex != -1)
                {
                    richMenuJson = cursor.getString(columnIndex);
                }
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }

        return richMenuJson;
    }
}
