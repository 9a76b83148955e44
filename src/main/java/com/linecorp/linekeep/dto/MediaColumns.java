package com.linecorp.linekeep.dto;

import com.linecorp.linekeep.util.ColumnDef;

/**
 * Columns kept beside a content row about its media on this device. mediaFlag is set while the
 * content's file data is held here, and cleared when a failed upload dropped it.
 */
public final class MediaColumns {

    public static final ColumnDef mediaFlagColumn = new ColumnDef("mediaFlag", "INTEGER DEFAULT 0");

    private MediaColumns() {
    }
}
