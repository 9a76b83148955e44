package com.linecorp.linekeep.dto;

import android.database.Cursor;
import android.util.Pair;

import com.linecorp.linekeep.util.ColumnDef;

import java.util.List;

/**
 * A model stored as one row of a table of the Keep database. The table is created from the columns
 * and indexes (name and column names) the model lists.
 */
public interface DatabaseModel {

    String getTableName();

    List<ColumnDef> getColumns();

    /** Null or empty when the table needs no index. */
    List<Pair<String, List<String>>> getIndexes();

    void readFromCursor(Cursor cursor);
}
