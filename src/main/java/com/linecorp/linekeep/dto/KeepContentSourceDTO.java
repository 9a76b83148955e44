package com.linecorp.linekeep.dto;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.linecorp.linekeep.util.ColumnDef;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.SourceType;

/**
 * Where a kept content came from (for example the chat room of a kept message) and who owns it. One
 * row of the "sources" table, linked to its content by clientId.
 */
public class KeepContentSourceDTO extends BaseDTO implements Parcelable, DatabaseModel {

    public static final ColumnDef clientIdColumn = new ColumnDef("clientId", "TEXT PRIMARY KEY");

    public static final ColumnDef sourceTypeColumn = new ColumnDef("sourceType", "TEXT");

    public static final ColumnDef sourceIdColumn = new ColumnDef("sourceId", "TEXT");

    public static final ColumnDef ownerIdColumn = new ColumnDef("ownerId", "TEXT");

    public static final Creator<KeepContentSourceDTO> CREATOR = new Creator<KeepContentSourceDTO>() {
        @Override
        public KeepContentSourceDTO createFromParcel(Parcel parcel) {
            KeepContentSourceDTO source = new KeepContentSourceDTO();
            source.clientId = parcel.readString();
            source.sourceType = toSourceType(parcel.readString());
            source.sourceId = parcel.readString();
            source.ownerId = parcel.readString();
            return source;
        }

        @Override
        public KeepContentSourceDTO[] newArray(int size) {
            return new KeepContentSourceDTO[size];
        }
    };

    private String clientId = "";

    /** Null when the content was made in Keep itself. */
    private SourceType sourceType;

    private String sourceId = "";

    private String ownerId = "";

    public final String getClientId() {
        return clientId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final SourceType getSourceType() {
        return sourceType;
    }

    public final void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final String getOwnerId() {
        return ownerId;
    }

    public final void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    private static SourceType toSourceType(String name) {
        for (SourceType type : SourceType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    @Override
    protected final void parseJson(JSONObject obj) {
        sourceType = toSourceType(obj.optString("sourceType"));
        sourceId = obj.optString("sourceId");
        ownerId = obj.optString("ownerId");
    }

    /** The JSON the server is sent; the source type only when there is one. */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (sourceType != null) {
                json.put("sourceType", sourceType.name());
            }
            json.put("sourceId", sourceId);
            json.put("ownerId", ownerId);
        } catch (Exception e) {
            // only strings are put
        }
        return json;
    }

    @Override
    public final String getTableName() {
        return "sources";
    }

    @Override
    public final List<ColumnDef> getColumns() {
        return Arrays.asList(clientIdColumn, sourceTypeColumn, sourceIdColumn, ownerIdColumn);
    }

    @Override
    public final List<Pair<String, List<String>>> getIndexes() {
        return null;
    }

    /** Reads the source columns of a row; a content without a source row gives empty values. */
    @Override
    public final void readFromCursor(Cursor cursor) {
        sourceType = toSourceType(string(cursor, sourceTypeColumn));
        sourceId = string(cursor, sourceIdColumn);
        ownerId = string(cursor, ownerIdColumn);
    }

    private static String string(Cursor cursor, ColumnDef column) {
        int index = cursor.getColumnIndex(column.toString());
        String value = index < 0 ? null : cursor.getString(index);
        return value == null ? "" : value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientId);
        dest.writeString(sourceType == null ? null : sourceType.name());
        dest.writeString(sourceId);
        dest.writeString(ownerId);
    }

    @Override
    public String toString() {
        return "  sourceType  : " + sourceType + "\n  sourceId    : " + sourceId + "\n  ownerId     : "
                + (TextUtils.isEmpty(ownerId) ? "" : ownerId) + "\n";
    }
}
