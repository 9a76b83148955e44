package com.linecorp.linekeep.bo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.linecorp.linekeep.dto.DatabaseModel;
import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.dto.KeepContentItemDTO;
import com.linecorp.linekeep.dto.KeepContentSourceDTO;
import com.linecorp.linekeep.dto.KeepItem;
import com.linecorp.linekeep.dto.MediaColumns;
import com.linecorp.linekeep.util.ColumnDef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.gallery.android.media.MediaFlag;

import unnamed.ContentStatus;

/**
 * The Keep database on this device: the kept contents ("contents"), their items
 * ("contentItems"), their sources ("sources") and the recent search keywords ("searchKeywords").
 * The tables are made from the columns and indexes that the models list.
 */
public class KeepDatabase extends SQLiteOpenHelper {

    static final String NAME = "keep.db";

    private static final int VERSION = 1;

    /** The contents' columns with their source and media flag, as KeepContentDTO reads them. */
    private static final String CONTENT_QUERY = "SELECT c.*, s." + KeepContentSourceDTO.sourceTypeColumn + ", s."
            + KeepContentSourceDTO.sourceIdColumn + ", s." + KeepContentSourceDTO.ownerIdColumn + " FROM contents c LEFT JOIN sources s ON s."
            + KeepContentSourceDTO.clientIdColumn + " = c." + KeepContentDTO.clientIdColumn;

    public KeepDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        List<ColumnDef> contentColumns = new ArrayList<ColumnDef>(new KeepContentDTO().getColumns());
        contentColumns.add(MediaColumns.mediaFlagColumn);
        createTable(db, "contents", contentColumns, null);
        createTable(db, new KeepContentItemDTO());
        createTable(db, new KeepContentSourceDTO());
        createTable(db, new KeepItem());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only version 1 exists
    }

    private static void createTable(SQLiteDatabase db, DatabaseModel model) {
        createTable(db, model.getTableName(), model.getColumns(), model.getIndexes());
    }

    private static void createTable(SQLiteDatabase db, String table, List<ColumnDef> columns,
            List<Pair<String, List<String>>> indexes) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(table).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(columns.get(i).toSql());
        }
        db.execSQL(sql.append(")").toString());
        if (indexes != null) {
            for (Pair<String, List<String>> index : indexes) {
                db.execSQL("CREATE INDEX " + index.first + " ON " + table + " (" + TextUtils.join(", ", index.second) + ")");
            }
        }
    }

    // ---- contents

    /**
     * Saves a content with its source and items, replacing what was stored under its clientId.
     * The items get the sequence numbers the table gives them.
     */
    public final synchronized void saveContent(KeepContentDTO content) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KeepContentDTO.revisionColumn.first, content.getRevision());
            values.put(KeepContentDTO.clientIdColumn.first, content.getClientId());
            values.put(KeepContentDTO.contentIdColumn.first, content.getContentId());
            values.put(KeepContentDTO.serviceTypeColumn.first, content.getServiceType().code);
            values.put(KeepContentDTO.statusColumn.first, content.getStatus().code);
            values.put(KeepContentDTO.createdTimeColumn.first, content.getCreatedTime());
            values.put(KeepContentDTO.modifiedTimeColumn.first, content.getModifiedTime());
            values.put(KeepContentDTO.totalSizeColumn.first, content.getTotalSize());
            values.put(MediaColumns.mediaFlagColumn.first, MediaFlag.fromBoolean(content.isMediaFlag()).toByte());
            db.insertWithOnConflict("contents", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            KeepContentSourceDTO source = content.getSource();
            values = new ContentValues();
            values.put(KeepContentSourceDTO.clientIdColumn.first, content.getClientId());
            values.put(KeepContentSourceDTO.sourceTypeColumn.first, source.getSourceType() == null ? null : source.getSourceType().name());
            values.put(KeepContentSourceDTO.sourceIdColumn.first, source.getSourceId());
            values.put(KeepContentSourceDTO.ownerIdColumn.first, source.getOwnerId());
            db.insertWithOnConflict("sources", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            db.delete("contentItems", KeepContentItemDTO.clientIdColumn + " = ?", new String[] {content.getClientId()});
            for (KeepContentItemDTO item : content.getContentItems()) {
                item.setClientId(content.getClientId());
                item.setContentId(content.getContentId());
                item.setSeq(db.insert("contentItems", null, itemValues(item)));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static ContentValues itemValues(KeepContentItemDTO item) {
        ContentValues values = new ContentValues();
        values.put(KeepContentItemDTO.clientIdColumn.first, item.getClientId());
        values.put(KeepContentItemDTO.sizeColumn.first, item.getSize());
        values.put(KeepContentItemDTO.titleColumn.first, item.getTitle());
        values.put(KeepContentItemDTO.textColumn.first, item.getText());
        values.put(KeepContentItemDTO.typeColumn.first, item.getType().code);
        values.put(KeepContentItemDTO.statusColumn.first, item.getStatus().code);
        values.put(KeepContentItemDTO.localSourceUriColumn.first, uriString(item.getLocalSourceUri()));
        values.put(KeepContentItemDTO.thumbnailUriColumn.first, uriString(item.getThumbnailUri()));
        values.put(KeepContentItemDTO.extrasColumn.first, item.getExtras() == null ? null : item.getExtras().toString());
        values.put(KeepContentItemDTO.oidColumn.first, item.getOid());
        values.put(KeepContentItemDTO.sidColumn.first, item.getSid().value);
        values.put(KeepContentItemDTO.expiredTimeColumn.first, item.getExpiredTime());
        values.put(KeepContentItemDTO.fileNameColumn.first, item.getFileName());
        values.put(KeepContentItemDTO.obsObjectInfoColumn.first, item.getObsObjectInfo() == null ? null : item.getObsObjectInfo().toString());
        return values;
    }

    private static String uriString(Uri uri) {
        return uri == null ? "" : uri.toString();
    }

    /** The content stored under clientId, with its items; null when there is none. */
    public final synchronized KeepContentDTO getContent(String clientId) {
        List<KeepContentDTO> contents = queryContents(" WHERE c." + KeepContentDTO.clientIdColumn + " = ?", new String[] {clientId});
        return contents.isEmpty() ? null : contents.get(0);
    }

    /** Every stored content with its items, newest first. */
    public final synchronized List<KeepContentDTO> getContents() {
        return queryContents("", null);
    }

    /** The contents still on their way to the server, oldest first, failed ones included. */
    public final synchronized List<KeepContentDTO> getUnsentContents() {
        List<KeepContentDTO> unsent = new ArrayList<KeepContentDTO>();
        List<KeepContentDTO> contents = getContents();
        for (int i = contents.size() - 1; i >= 0; i--) {
            ContentStatus status = contents.get(i).getStatus();
            if (status.isUploading() || status == ContentStatus.UPLOAD_FAILED) {
                unsent.add(contents.get(i));
            }
        }
        return unsent;
    }

    private List<KeepContentDTO> queryContents(String where, String[] args) {
        Map<String, KeepContentDTO> contents = new LinkedHashMap<String, KeepContentDTO>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(CONTENT_QUERY + where + " ORDER BY c." + KeepContentDTO.createdTimeColumn + " DESC", args);
        try {
            while (cursor.moveToNext()) {
                KeepContentDTO content = new KeepContentDTO();
                content.readFromCursor(cursor);
                contents.put(content.getClientId(), content);
            }
        } finally {
            cursor.close();
        }
        cursor = db.query("contentItems", null, null, null, null, null, KeepContentItemDTO.seqColumn.first);
        try {
            int typeIndex = cursor.getColumnIndex(KeepContentItemDTO.typeColumn.first);
            int clientIdIndex = cursor.getColumnIndex(KeepContentItemDTO.clientIdColumn.first);
            while (cursor.moveToNext()) {
                KeepContentDTO content = contents.get(cursor.getString(clientIdIndex));
                if (content == null) {
                    continue;
                }
                KeepContentItemDTO item = KeepContentItemDTO.createInstance(unnamed.KeepContentType.fromValue(cursor.getInt(typeIndex)));
                if (item == null) {
                    item = new KeepContentItemDTO();
                }
                item.readFromCursor(cursor);
                item.setContentId(content.getContentId());
                content.addContentItem(item);
            }
        } finally {
            cursor.close();
        }
        for (KeepContentDTO content : contents.values()) {
            content.setFullyLoaded(true);
        }
        return new ArrayList<KeepContentDTO>(contents.values());
    }

    /** The largest revision of the stored contents; 0 when none came from the server. */
    public final synchronized long getRevision() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(" + KeepContentDTO.revisionColumn + ") FROM contents", null);
        try {
            return cursor.moveToFirst() ? Math.max(cursor.getLong(0), 0L) : 0L;
        } finally {
            cursor.close();
        }
    }

    public final synchronized void deleteContents(Collection<String> clientIds) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String clientId : clientIds) {
                String[] args = new String[] {clientId};
                db.delete("contents", KeepContentDTO.clientIdColumn + " = ?", args);
                db.delete("contentItems", KeepContentItemDTO.clientIdColumn + " = ?", args);
                db.delete("sources", KeepContentSourceDTO.clientIdColumn + " = ?", args);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The clientId of the content stored under the server's content id; null when none is. */
    public final synchronized String findClientId(String contentId) {
        Cursor cursor = getReadableDatabase().query("contents", new String[] {KeepContentDTO.clientIdColumn.first},
                KeepContentDTO.contentIdColumn + " = ?", new String[] {contentId}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** True when a content kept from this file (its local source) is stored; for ownerId alone unless it is null. */
    public final synchronized boolean isKept(String localSourceUri, String ownerId) {
        String sql = "SELECT 1 FROM contentItems i JOIN sources s ON s." + KeepContentSourceDTO.clientIdColumn + " = i."
                + KeepContentItemDTO.clientIdColumn + " WHERE i." + KeepContentItemDTO.localSourceUriColumn + " = ?";
        String[] args = ownerId == null ? new String[] {localSourceUri} : new String[] {localSourceUri, ownerId};
        if (ownerId != null) {
            sql += " AND s." + KeepContentSourceDTO.ownerIdColumn + " = ?";
        }
        Cursor cursor = getReadableDatabase().rawQuery(sql + " LIMIT 1", args);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** The clientIds of the contents whose item titles or texts hold the keyword, ignoring case. */
    public final synchronized List<String> searchClientIds(String keyword) {
        String pattern = "%" + keyword.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        List<String> ids = new ArrayList<String>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT DISTINCT " + KeepContentItemDTO.clientIdColumn + " FROM contentItems WHERE "
                + KeepContentItemDTO.titleColumn + " LIKE ? ESCAPE '\\' OR " + KeepContentItemDTO.textColumn + " LIKE ? ESCAPE '\\'",
                new String[] {pattern, pattern});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    // ---- recent search keywords

    /** Remembers a keyword as the most recent, keeping the newest limit ones. */
    public final synchronized void saveKeyword(String keyword, int limit) {
        SQLiteDatabase db = getWritableDatabase();
        KeepItem item = new KeepItem(keyword, System.currentTimeMillis());
        ContentValues values = new ContentValues();
        values.put(KeepItem.keywordColumn.first, item.getKeyword());
        values.put(KeepItem.timeColumn.first, item.getTime());
        db.insertWithOnConflict(item.getTableName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.execSQL("DELETE FROM " + item.getTableName() + " WHERE " + KeepItem.keywordColumn + " NOT IN (SELECT "
                + KeepItem.keywordColumn + " FROM " + item.getTableName() + " ORDER BY " + KeepItem.timeColumn + " DESC LIMIT ?)",
                new Object[] {limit});
    }

    /** The remembered keywords, newest first. */
    public final synchronized List<KeepItem> getKeywords() {
        List<KeepItem> items = new ArrayList<KeepItem>();
        KeepItem model = new KeepItem();
        Cursor cursor = getReadableDatabase().query(model.getTableName(), null, null, null, null, null,
                KeepItem.timeColumn + " DESC");
        try {
            while (cursor.moveToNext()) {
                KeepItem item = new KeepItem();
                item.readFromCursor(cursor);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
