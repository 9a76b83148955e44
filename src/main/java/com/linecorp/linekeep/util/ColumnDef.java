package com.linecorp.linekeep.util;

import android.util.Pair;

/**
 * One column of a Keep table: its name (first) and its SQL type and constraints (second). The
 * string form is the name, so a column can be used wherever its name is wanted.
 */
public class ColumnDef extends Pair<String, String> {

    public ColumnDef(String name, String type) {
        super(name, type);
    }

    /** The column's part of a CREATE TABLE statement, e.g. "seq INTEGER PRIMARY KEY". */
    public final String toSql() {
        return first + " " + second;
    }

    @Override
    public String toString() {
        return first;
    }
}
