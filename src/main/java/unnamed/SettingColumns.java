package unnamed;

import android.database.Cursor;

/**
 * The columns of SettingTable's rows that are read by name: the row's id, the sticon package id.
 */
public enum SettingColumns {
    ID(SticonPackageSchema.PACKAGE_ID);

    private final TableColumn column;

    SettingColumns(TableColumn column) {
        this.column = column;
    }

    /** The column's value in the cursor's row; defaultValue when it cannot be read. */
    public final int getInt(Cursor cursor, int defaultValue) {
        return column.readInt(cursor, defaultValue);
    }
}
