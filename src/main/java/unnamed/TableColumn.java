/*
 * Describes one table column and reads its value from the current row of a Cursor, looking up the
 * column index by name on every call. Some readers return a default when reading throws, while
 * others let exceptions through; readMap and readDate undo the text encodings that InsertStatement
 * and UpdateStatement write for MAP and DATE columns. The where-clause, order-by and sort helpers
 * are built on first use and then cached on the instance.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class TableColumn {
    public final String name;
    public final ColumnType type;

    public final boolean autoIncrement;
    public final boolean primaryKey;

    private String selection;
    private String orderBy;

    private ColumnSort ascIndex, descIndex;

    TableColumn(TableColumnBuilder builder) {
        this.name = builder.name;
        this.type = builder.type;

        this.autoIncrement = builder.autoIncrement;
        this.primaryKey = builder.primaryKey;
    }

    /**
     * Gives "name=?" for whereClause, with the argument supplied separately, e.g. "_id=?".
     */
    public final String getSelection() {
        if (this.selection == null) {
            this.selection = this.name + "=?";
        }
        return this.selection;
    }

    /**
     * Same text that SqlUtils.orderBy builds: the column name followed by desc.
     */
    public final String getOrderBy() {
        if (this.orderBy == null) {
            this.orderBy = this.name + " desc";
        }
        return this.orderBy;
    }

    public final boolean readBoolean(Cursor cursor) {
        // Only a stored 1 reads as true; 0, 2 or -1 read as false.
        return cursor.getInt(cursor.getColumnIndex(this.name)) == 1;
    }

    /**
     * Like readBoolean, but returns false if the lookup or the read throws.
     */
    public final boolean readBooleanSafe(Cursor cursor) {
        try {
            return cursor.getInt(cursor.getColumnIndex(this.name)) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public final Integer readInteger(final Cursor cursor) {
        final int columnIndex = cursor.getColumnIndex(this.name);
        // Checks isNull first, so SQL NULL comes back as null rather than as a number.
        return cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
    }

    public final int readInt(Cursor cursor, int defaultValue) {
        try {
            return cursor.getInt(cursor.getColumnIndex(this.name));
        } catch (Exception e) {
        }
        return defaultValue;
    }

    /**
     * Uses -1 as the default when reading throws.
     */
    public final long readLongDefault(Cursor cursor) {
        return readLong(cursor, -1L);
    }

    public final long readLong(Cursor cursor, long defaultValue) {
        try {
            return cursor.getLong(cursor.getColumnIndex(this.name));
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public final byte[] readBlob(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(this.name));
    }

    public final boolean isColumnNull(Cursor cursor) {
        return cursor.isNull(cursor.getColumnIndex(this.name));
    }

    public final String readString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(this.name));
    }

    public final Map readMap(Cursor cursor) {
        final String value = readString(cursor);
        if (value == null)
            return null;

        final Map result = new HashMap();
        // Expects alternating key and value fields: a<tab>1<tab>b<tab>2 yields {a=1, b=2}. With an
        // odd field count such as a<tab>1<tab>b, buf[i + 1] throws; the exception is logged and
        // the pairs read before it are kept, here {a=1}.
        final String[] buf = value.split("\t");
        if (buf != null) {
            try {
                for (int i = 0; i < buf.length; i += 2) {
                    result.put(buf[i], buf[i + 1]);
                }
            } catch (Exception e) {
                Log.w("db.TableScheme.Column", "failed parse map.", e);
            }
        }
        return result;
    }

    public final Date readDate(Cursor cursor) {
        // Text that is null or not a number gives null via DbTable.parseDate.
        return DbTable.parseDate(cursor.getString(cursor.getColumnIndex(this.name)));
    }

    /**
     * Cached per column, so every call after the first returns the same ColumnSort.
     */
    public final ColumnSort getAscIndex() {
        if (this.ascIndex == null) {
            this.ascIndex = new ColumnSort(this, false);
        }
        return this.ascIndex;
    }

    public final ColumnSort getDescIndex() {
        if (this.descIndex == null) {
            this.descIndex = new ColumnSort(this, true);
        }
        return this.descIndex;
    }

    public static final TableColumnBuilder newBuilder(String name, ColumnType type) {
        return new TableColumnBuilder(name, type);
    }
}
