package com.linecorp.linekeep.dto;

import android.database.Cursor;
import android.util.Pair;

import com.linecorp.linekeep.util.ColumnDef;

import java.util.Arrays;
import java.util.List;

/** A keyword searched for in Keep, and when: one row of "searchKeywords". */
public class KeepItem implements DatabaseModel {

    public static final ColumnDef keywordColumn = new ColumnDef("keyword", "TEXT PRIMARY KEY");

    public static final ColumnDef timeColumn = new ColumnDef("time", "INTEGER");

    private String keyword = "";

    private long time;

    public KeepItem() {
    }

    public KeepItem(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final long getTime() {
        return time;
    }

    @Override
    public final String getTableName() {
        return "searchKeywords";
    }

    @Override
    public final List<ColumnDef> getColumns() {
        return Arrays.asList(keywordColumn, timeColumn);
    }

    @Override
    public final List<Pair<String, List<String>>> getIndexes() {
        return null;
    }

    @Override
    public final void readFromCursor(Cursor cursor) {
        keyword = cursor.getString(cursor.getColumnIndexOrThrow(keywordColumn.first));
        time = cursor.getLong(cursor.getColumnIndexOrThrow(timeColumn.first));
    }
}
