/*
 * Reads and writes rows of the more-menu item status table, which holds per-item badge state:
 * version, last tapped version, new and tab badge flags and first display time. Inserts and
 * updates go through the table's statement builders. Every read goes through queryFiltered, which
 * turns its non-null filter arguments into an AND-joined where clause, and readRow turns each
 * returned row into a BadgeItem. Callers pass in the SQLiteDatabase, and each method that opens a
 * cursor closes it again in a finally block.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BadgeDao {
    /**
     * Writes a fresh row with insertOrReplace, so a row with a conflicting key is replaced instead
     * of causing a failure. The last tapped version starts at -1 and the first displayed time at
     * 0, whatever the caller passes for the other fields.
     */
    public static final long insertItem(SQLiteDatabase db, long itemId, long parentId, long version, int type, boolean showNewBadge, boolean showTabBadge) {
        return MoreMenuItemStatusTable.table.insert(db)
                .put(MoreMenuItemStatusTable.idColumn, itemId)
                .put(MoreMenuItemStatusTable.parentIdColumn, parentId)
                .put(MoreMenuItemStatusTable.versionColumn, version)
                .put(MoreMenuItemStatusTable.typeColumn, type)
                .put(MoreMenuItemStatusTable.lastTappedVersionColumn, -1L)
                .put(MoreMenuItemStatusTable.showNewBadgeColumn, showNewBadge)
                .put(MoreMenuItemStatusTable.showTabBadgeColumn, showTabBadge)
                .put(MoreMenuItemStatusTable.firstDisplayedTimeColumn, 0L)
                .insertOrReplace();
    }

    /**
     * Each column is paired with a flag, and the flag, not the value, decides whether the column
     * joins the update. A false flag leaves that column as it is in every matched row, while a
     * true flag passes the paired value to put as given, null included. The id and type columns
     * have no flag and are never changed here. Example: setVersion true with version 3 and all
     * other flags false changes only the version column, to 3.
     */
    public static final long updateWhere(SQLiteDatabase db, String where, String[] whereArgs,
                                         boolean setParentId, Long parentId,
                                         boolean setVersion, Long version,
                                         boolean setLastTapped, Long lastTapped,
                                         boolean setShowNew, Boolean showNew,
                                         boolean setShowTab, Boolean showTab,
                                         boolean setFirstDisplayed, Long firstDisplayed) {
        UpdateStatement updateStatement = MoreMenuItemStatusTable.table.update(db).whereClause(where, whereArgs);
        if (setParentId) {
            updateStatement.put(MoreMenuItemStatusTable.parentIdColumn, parentId);
        }
        if (setVersion) {
            updateStatement.put(MoreMenuItemStatusTable.versionColumn, version);
        }
        if (setLastTapped) {
            updateStatement.put(MoreMenuItemStatusTable.lastTappedVersionColumn, lastTapped);
        }
        if (setShowNew) {
            updateStatement.put(MoreMenuItemStatusTable.showNewBadgeColumn, showNew);
        }
        if (setShowTab) {
            updateStatement.put(MoreMenuItemStatusTable.showTabBadgeColumn, showTab);
        }
        if (setFirstDisplayed) {
            updateStatement.put(MoreMenuItemStatusTable.firstDisplayedTimeColumn, firstDisplayed);
        }
        return updateStatement.update();
    }

    /**
     * Narrows updateWhere to one item by binding itemId as the single argument of the id = ?
     * clause. The flag and value pairs pass through unchanged.
     */
    public static final long updateById(SQLiteDatabase db, long itemId,
                                        boolean setParentId, Long parentId,
                                        boolean setVersion, Long version,
                                        boolean setLastTapped, Long lastTapped,
                                        boolean setShowNew, Boolean showNew,
                                        boolean setShowTab, Boolean showTab,
                                        boolean setFirstDisplayed, Long firstDisplayed) {
        return updateWhere(db, "id = ?", new String[]{String.valueOf(itemId)},
                setParentId, parentId,
                setVersion, version,
                setLastTapped, lastTapped,
                setShowNew, showNew,
                setShowTab, showTab,
                setFirstDisplayed, firstDisplayed);
    }

    /**
     * Deletes rows whose id column equals itemId, binding the id as a string argument rather than
     * splicing it into the SQL.
     */
    public static final long deleteById(SQLiteDatabase db, long itemId) {
        return MoreMenuItemStatusTable.table.delete(db)
                .whereClause(MoreMenuItemStatusTable.idColumn.name + " = ?", new String[]{String.valueOf(itemId)})
                .execute();
    }

    /**
     * Every filter argument is nullable, and a null argument adds no condition, so passing all
     * nulls selects the whole table. Example: parentId 5 and showTabBadge true give the parent id
     * and tab badge conditions joined by AND, with arguments {"5", "1"}, because the boolean is
     * bound as 1 or 0.
     */
    private static final Cursor queryFiltered(SQLiteDatabase db, Long itemId, Long parentId, Integer type, Boolean showTabBadge) {
        QueryStatement queryStatement = MoreMenuItemStatusTable.table.query(db)
                .addColumn(MoreMenuItemStatusTable.idColumn)
                .addColumn(MoreMenuItemStatusTable.parentIdColumn)
                .addColumn(MoreMenuItemStatusTable.versionColumn)
                .addColumn(MoreMenuItemStatusTable.typeColumn)
                .addColumn(MoreMenuItemStatusTable.lastTappedVersionColumn)
                .addColumn(MoreMenuItemStatusTable.showNewBadgeColumn)
                .addColumn(MoreMenuItemStatusTable.showTabBadgeColumn)
                .addColumn(MoreMenuItemStatusTable.firstDisplayedTimeColumn);
        ArrayList<String> whereClauses = new ArrayList<String>();
        ArrayList<String> whereArgs = new ArrayList<String>();
        if (itemId != null) {
            whereClauses.add(MoreMenuItemStatusTable.idColumn.name + " = ?");
            whereArgs.add(String.valueOf(itemId));
        }
        if (parentId != null) {
            whereClauses.add(MoreMenuItemStatusTable.parentIdColumn.name + " = ?");
            whereArgs.add(String.valueOf(parentId));
        }
        if (type != null) {
            whereClauses.add(MoreMenuItemStatusTable.typeColumn.name + " = ?");
            whereArgs.add(String.valueOf(type));
        }
        if (showTabBadge != null) {
            whereClauses.add(MoreMenuItemStatusTable.showTabBadgeColumn.name + " = ?");
            whereArgs.add(String.valueOf(showTabBadge ? 1 : 0));
        }
        // The clause is set only when at least one filter was given. Conditions and arguments are
        // added in the same order, so each ? lines up with its value.
        if (whereClauses.size() > 0) {
            queryStatement.whereClause(StringUtils.join(whereClauses, " AND "), whereArgs.toArray(new String[0]));
        }
        return queryStatement.query();
    }

    /**
     * Returns the row with the given id, or null when none matches. The cursor is closed in
     * finally even if reading the row throws.
     */
    public static final BadgeItem findById(SQLiteDatabase db, long itemId) {
        Cursor cursor = null;
        try {
            cursor = queryFiltered(db, itemId, null, null, null);
            BadgeItem item = null;
            if (cursor.moveToFirst()) {
                item = readRow(cursor);
            }
            return item;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the first row of the given type, or null. The query has no order clause, so when
     * several rows share a type, the database decides which one comes first.
     */
    public static final BadgeItem findByType(SQLiteDatabase db, int type) {
        Cursor cursor = null;
        try {
            cursor = queryFiltered(db, null, null, type, null);
            BadgeItem item = null;
            if (cursor.moveToFirst()) {
                item = readRow(cursor);
            }
            return item;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds a map from item id to BadgeItem over all rows. An empty table gives an empty map. If
     * two rows carried the same id, the one read later would overwrite the earlier.
     */
    public static final Map loadAllMap(SQLiteDatabase db) {
        HashMap<Object, Object> map = new HashMap<Object, Object>();
        Cursor cursor = queryFiltered(db, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    BadgeItem item = readRow(cursor);
                    map.put(item.getItemId(), item);
                } while (cursor.moveToNext());
            }
            return map;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Counts only rows under parentId whose tab badge flag is set, because queryFiltered is called
     * with showTabBadge true.
     */
    public static final int countByParent(SQLiteDatabase db, long parentId) {
        Cursor cursor = queryFiltered(db, null, parentId, null, true);
        try {
            return cursor.getCount();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Copies the current cursor row into a new BadgeItem, so callers must position the cursor
     * first, as findById does with moveToFirst. The type is read with -1 as its fallback value.
     */
    private static BadgeItem readRow(Cursor cursor) {
        BadgeItem item = new BadgeItem();
        item.setItemId(MoreMenuItemStatusTable.idColumn.readLongDefault(cursor));
        item.setParentId(MoreMenuItemStatusTable.parentIdColumn.readLongDefault(cursor));
        item.setVersion(MoreMenuItemStatusTable.versionColumn.readLongDefault(cursor));
        item.setType(MoreMenuItemStatusTable.typeColumn.readInt(cursor, -1));
        item.setLastTappedVersion(MoreMenuItemStatusTable.lastTappedVersionColumn.readLongDefault(cursor));
        item.setShowNewBadge(MoreMenuItemStatusTable.showNewBadgeColumn.readBoolean(cursor));
        item.setFirstDisplayedTime(MoreMenuItemStatusTable.firstDisplayedTimeColumn.readLongDefault(cursor));
        return item;
    }
}
