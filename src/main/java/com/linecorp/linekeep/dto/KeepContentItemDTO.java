/*
 * Holds one piece of a kept content and converts it between four forms: server JSON through
 * parseJson and toJson, a "contentItems" row through getColumns and readFromCursor, a share model
 * through fromShareModel, and a Parcel through writeToParcel and the static readFromParcel.
 * parseJson and setFileName derive the title from the text for TEXT items and from the file name
 * otherwise, cut to 200 characters by setTitle. Subclasses plug in by overriding setExtras,
 * updateExtras, parseJson, fromShareModel and readFromCursor. readFromParcel ends with setExtras,
 * so a subclass can rebuild its own fields from the parceled extras.
 */
package com.linecorp.linekeep.dto;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.linecorp.linekeep.util.ColumnDef;
import com.linecorp.linekeep.util.KeepLogger;
import com.linecorp.linekeep.util.KeepUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.quatenex.line.barato.common.access.keep.KeepContentShareModel;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.obs.model.ObjectInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContentStatus;
import unnamed.FileUtils;
import unnamed.KeepContentType;
import unnamed.SidType;
import unnamed.StringUtils;

/**
 * Base content item and one row of "contentItems". createInstance picks the subclass from
 * KeepContentType.itemClass. Items link to their parent content through clientId.
 */
public class KeepContentItemDTO extends BaseDTO implements Parcelable, JsonConvertible, DatabaseModel {

    /**
     * Set by the parent content; there is no column for it, so readFromCursor leaves it unset.
     */
    private String contentId;
    
    private String clientId = "";

    /**
     * fromShareModel treats 0 as unknown and fills it from the first source that reports a size,
     * while parseJson uses -1 for a missing "size".
     */
    private long size = 0;

    private String title = "";

    private String text = "";

    private KeepContentType type = KeepContentType.FILE;

    private ContentStatus status = ContentStatus.UNDEFINED;

    private String oid = "";

    private SidType sid = SidType.UNDEFINED;

    private long expiredTime = 0;

    private String fileName = "";

    /**
     * Table key assigned by SQLite's AUTOINCREMENT; it stays 0 until a row is read back.
     */
    private long seq;

    /**
     * Both URIs default to an empty Uri rather than null, and fromShareModel and readFromCursor
     * keep that rule.
     */
    private Uri localSourceUri = Uri.parse("");

    private Uri thumbnailUri = Uri.parse("");

    /**
     * Free-form per-type data; subclasses mirror their own fields here.
     */
    private JSONObject extras = new JSONObject();

    /**
     * Object info built by fromShareModel and kept in its own column; it is not parceled.
     */
    private JSONObject obsObjectInfo = new JSONObject();

    static public final ColumnDef seqColumn = new ColumnDef("seq", "INTEGER PRIMARY KEY AUTOINCREMENT");

    static public final ColumnDef clientIdColumn = new ColumnDef("clientId", "TEXT");

    static public final ColumnDef sizeColumn = new ColumnDef("size", "INTEGER");

    /**
     * SQLite compares and sorts this column ignoring ASCII case.
     */
    static public final ColumnDef titleColumn = new ColumnDef("title", "TEXT COLLATE NOCASE");

    static public final ColumnDef textColumn = new ColumnDef("text", "TEXT");

    static public final ColumnDef typeColumn = new ColumnDef("type", "INTEGER");

    static public final ColumnDef statusColumn = new ColumnDef("status", "INTEGER");

    static public final ColumnDef oidColumn = new ColumnDef("oid", "TEXT");

    static public final ColumnDef sidColumn = new ColumnDef("sid", "TEXT");

    static public final ColumnDef expiredTimeColumn = new ColumnDef("expiredTime", "INTEGER");

    static public final ColumnDef fileNameColumn = new ColumnDef("fileName", "TEXT");

    static public final ColumnDef localSourceUriColumn = new ColumnDef("localSourceUri", "TEXT");

    static public final ColumnDef thumbnailUriColumn = new ColumnDef("thumbnailUri", "TEXT");

    static public final ColumnDef extrasColumn = new ColumnDef("extras", "TEXT");

    static public final ColumnDef obsObjectInfoColumn = new ColumnDef("obsObjectInfo", "TEXT");

    /**
     * Index over the item's clientId column, the link to the parent content row.
     */
    static public final Pair<String, List<String>> contentIdIndex = new Pair<String, List<String>>("contentItems_idx_contentId", Collections.singletonList(clientIdColumn.first));

    static public final Creator<KeepContentItemDTO> CREATOR = new KeepContentItemDTOCreator();

    public final long getSize() {
        return this.size;
    }

    public final void setSize(long value) {
        this.size = value;
    }

    public final String getTitle() {
        return this.title;
    }

    protected final void setTitle(String value) {
        // Example: a 250-character name keeps its first 200 characters.
        if (value.length() > 200) {
            this.title = value.substring(0, 200);
        } else {
            this.title = value;
        }
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Left overridable, unlike most setters here.
     */
    public void setText(String value) {
        this.text = value;
    }

    public final KeepContentType getType() {
        return this.type;
    }

    public final void setType(KeepContentType value) {
        this.type = value;
    }

    public final ContentStatus getStatus() {
        return this.status;
    }

    public final void setStatus(ContentStatus value) {
        this.status = value;
    }

    public final String getOid() {
        return this.oid;
    }

    public final void setOid(String value) {
        this.oid = value;
    }

    public final SidType getSid() {
        return this.sid;
    }

    public final void setSid(SidType value) {
        this.sid = value;
    }

    public final long getExpiredTime() {
        return this.expiredTime;
    }

    public final void setExpiredTime(long value) {
        this.expiredTime = value;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(String value) {
        // The title follows the file name unless the item is TEXT, so the type must be set first;
        // readFromParcel relies on that order.
        this.fileName = value;
        if (KeepContentType.TEXT != this.type) {
            this.setTitle(value);
        }

    }

    public final long getSeq() {
        return this.seq;
    }

    public final void setSeq(long value) {
        this.seq = value;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final void setClientId(String value) {
        this.clientId = value;
    }

    public final Uri getLocalSourceUri() {
        return this.localSourceUri;
    }

    public final void setLocalSourceUri(Uri value) {
        this.localSourceUri = value;
    }

    public final Uri getThumbnailUri() {
        return this.thumbnailUri;
    }

    public final void setThumbnailUri(Uri value) {
        this.thumbnailUri = value;
    }

    public final JSONObject getExtras() {
        return this.extras;
    }

    public void setExtras(JSONObject value) {
        this.extras = value;
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final void setContentId(String value) {
        this.contentId = value;
    }

    public final JSONObject getObsObjectInfo() {
        return this.obsObjectInfo;
    }

    /**
     * Empty in the base class; subclasses override it to rebuild extras from their fields.
     */
    public void updateExtras() {

    }

    @Override
    protected void parseJson(JSONObject obj) {
        // Note: this does NOT parse the client id and content id of the content item DTO
        // as they are set by the caller of this method

        this.size = obj.optLong("size", -1);
        // The type is read first because the title choice below depends on it.
        this.type = KeepContentType.fromValue(obj.optString("type"));
        this.text = obj.optString("text");
        this.oid = obj.optString("oid");
        this.sid = SidType.fromValue(obj.optString("sid"));

        this.expiredTime = obj.optLong("expiredTime");
        this.fileName = obj.optString("filename");

        // TEXT items take their title from the text and others from "filename"; both go through
        // setTitle's 200-character cut.
        if (KeepContentType.TEXT == this.type) {
            this.setTitle(this.text);
        } else {
            this.setTitle(this.fileName);
        }

    }

    public void fromShareModel(KeepContentShareModel keepContentShareModel) {
        // Both URIs are nulled so the checks below can tell whether any source supplied them;
        // empty URIs replace any nulls left at the end.
        this.localSourceUri = null;
        this.thumbnailUri = null;

        // build object info if it exists
        final ObjectInfo objectInfo = keepContentShareModel.getObjectInfo();
        if (objectInfo != null) {
            new StringBuilder().append("Object info ").append(objectInfo);
            try {
                // Object info is copied into a fresh JSON object, with "encodedSize" taking the
                // total size and "size" the plain size.
                this.obsObjectInfo = new JSONObject();
                this.obsObjectInfo.put("status", objectInfo.getStatus());
                this.obsObjectInfo.put("offset", objectInfo.getOffset());
                this.obsObjectInfo.put("oid", objectInfo.getOid());
                this.obsObjectInfo.put("size", objectInfo.getSize());
                this.obsObjectInfo.put("hash", objectInfo.getHash());
                this.obsObjectInfo.put("encodedSize", objectInfo.getTotalSize());
            } catch (JSONException e) {
                // ignore
                ;
            }
            
            // Size falls back in order to object total size, object size, copy info file size and
            // then local file length, each tried only while size is still 0. Example: total size 0
            // and size 2048 give 2048, and later sources are skipped.
            if (0 == this.size) {
                this.size = objectInfo.getTotalSize();
            }
            if (0 == this.size) {
                this.size = objectInfo.getSize();
            }
            // The object info oid takes precedence; copy info fills the oid only when this left it
            // empty.
            this.oid = objectInfo.getOid();
        }

        final OBSCopyInfo obsCopyInfo = keepContentShareModel.getObsCopyInfo();
        if (obsCopyInfo != null) {
            if (TextUtils.isEmpty(this.oid)) {
                // use the copy info oid if no object info oid was set
                this.oid = obsCopyInfo.oid;
            }

            // Copy info sets file name and title directly, skipping setTitle's 200-character cut.
            this.fileName = obsCopyInfo.fileName;
            this.title = this.fileName;
            // Paths become file URIs only when non-empty.
            if (!TextUtils.isEmpty(obsCopyInfo.thumbnailPath)) {
                this.thumbnailUri = Uri.fromFile(new File(obsCopyInfo.thumbnailPath));
            }

            if (!TextUtils.isEmpty(obsCopyInfo.localPath)) {
                this.localSourceUri = Uri.fromFile(new File(obsCopyInfo.localPath));
            }
            
            if (0 == this.size) {
                this.size = obsCopyInfo.fileSize;
            }
        }

        if (this.localSourceUri == null) {
            // make sure uri is not null
            // first check if uri points to file
            File localSourceFile = KeepUtil.toFile(keepContentShareModel.getUri());

            // The share URI is kept only if it resolves to an existing file, whose length can also
            // supply the size.
            if (FileUtils.exists(localSourceFile)) {
                this.localSourceUri = keepContentShareModel.getUri();
                if (0 == this.size) {
                    this.size = localSourceFile.length();
                }
            }
        }

        if (this.localSourceUri == null) {
            // make sure not null
            this.localSourceUri = Uri.parse("");
        }

        if (null == this.thumbnailUri) {
            this.thumbnailUri = Uri.parse("");
        }

        // sid is derived from the final size after all fallbacks.
        this.sid = SidType.fromValue(this.size);
    }

    @Override
    public JSONObject toJson() {
        // Example: a TEXT item with text "hi" and size 2 gives only size, text and type; other
        // types also get oid, sid and filename.
        JSONObject json = new JSONObject();
        try {
            json.putOpt("size", this.size);

            // Empty text is left out.
            if (!TextUtils.isEmpty(this.text)) {
                json.putOpt("text", this.text);
            }

            json.putOpt("type", this.type.jsonType);

            // for non-TEXT types only
            if (KeepContentType.TEXT != this.type) {
                json.putOpt("oid", this.oid);
                json.putOpt("sid", this.sid.value);
                json.putOpt("filename", this.fileName);
            }

        } catch (JSONException e) {
            // ignore
            ;
        }

        return json;
    }

    //
    // DatabaseModel implementation
    //

    @Override
    public final String getTableName() {
        return "contentItems";
    }

    @Override
    public final List<ColumnDef> getColumns() {
        // Returns a new mutable list on each call; the numbered entries give the table column
        // order, and contentId has no column.
        return new ArrayList<ColumnDef>(Arrays.asList(
                seqColumn, // 0
                clientIdColumn, // 1
                sizeColumn, // 2
                titleColumn, // 3
                textColumn, // 4
                typeColumn, // 5
                statusColumn, // 6
                localSourceUriColumn, // 7
                thumbnailUriColumn, // 8
                extrasColumn, // 9
                oidColumn, // 10
                sidColumn, // 11
                expiredTimeColumn, // 12
                fileNameColumn, // 13
                obsObjectInfoColumn // 14

        ));

    }

    @Override
    public final List<Pair<String, List<String>>> getIndexes() {
        return Collections.singletonList(contentIdIndex);
    }

    @Override
    public void readFromCursor(Cursor cursor) {
        // Columns are looked up by name, so table column order does not matter; the title is read
        // as stored, not re-derived.
        this.seq = cursor.getLong(cursor.getColumnIndex(seqColumn.toString()));
        this.clientId = cursor.getString(cursor.getColumnIndex(clientIdColumn.toString()));

        this.size = cursor.getLong(cursor.getColumnIndex(sizeColumn.toString()));
        this.title = cursor.getString(cursor.getColumnIndex(titleColumn.toString()));
        this.text = cursor.getString(cursor.getColumnIndex(textColumn.toString()));
        this.type = KeepContentType.fromValue(cursor.getInt(cursor.getColumnIndex(typeColumn.toString())));
        this.status = ContentStatus.fromValue(cursor.getInt(cursor.getColumnIndex(statusColumn.toString())));
        // A null column becomes an empty string and so an empty Uri, keeping the non-null rule.
        this.localSourceUri = Uri.parse(StringUtils.defaultString(cursor.getString(cursor.getColumnIndex(localSourceUriColumn.toString())),
                "").toString());
        this.oid = cursor.getString(cursor.getColumnIndex(oidColumn.toString()));
        // Here sid comes from its stored string, whereas fromShareModel derives it from size.
        this.sid = SidType.fromValue(cursor.getString(cursor.getColumnIndex(sidColumn.toString())));
        this.expiredTime = cursor.getLong(cursor.getColumnIndex(expiredTimeColumn.toString()));
        this.fileName = cursor.getString(cursor.getColumnIndex(fileNameColumn.toString()));
        this.thumbnailUri = Uri.parse(StringUtils.defaultString(cursor.getString(cursor.getColumnIndex(thumbnailUriColumn.toString())),
                "").toString());

        String extrasString = cursor.getString(cursor.getColumnIndex(extrasColumn.toString()));
        // Empty text gives an empty object; text that does not parse leaves extras at its previous
        // value.
        try {
            if (TextUtils.isEmpty(extrasString)) {
                this.extras = new JSONObject();
            } else {
                this.extras = new JSONObject(extrasString);
            }
        } catch (JSONException e) {
            // ignore
            ;
        }

        // The object info column gets the same handling as extras.
        String obsObjectInfoJsonString = cursor.getString(cursor.getColumnIndex(obsObjectInfoColumn.toString()));
        try {
            if (TextUtils.isEmpty(obsObjectInfoJsonString)) {
                this.obsObjectInfo = new JSONObject();
            } else {
                this.obsObjectInfo = new JSONObject(obsObjectInfoJsonString);
            }
        } catch (JSONException e) {
            // ignore
            ;
        }

    }

    // ==========================================================================
    // Parcelable implementation
    // ==========================================================================

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Content Item parcel must write out the type for Parcelable creation during reading
        // Hence, the values written out do not match the saving order
        parcel.writeInt(this.type.code);

        // Everything after the type code must be read back in this same order by readFromParcel.
        parcel.writeLong(this.seq);
        parcel.writeString(this.clientId);
        parcel.writeString(this.contentId);

        parcel.writeLong(this.size);
        parcel.writeString(this.title);
        parcel.writeString(this.text);

        parcel.writeInt(this.status.code);

        parcel.writeString(this.oid);
        parcel.writeString(this.sid.value);

        parcel.writeLong(this.expiredTime);
        parcel.writeString(this.fileName);

        parcel.writeParcelable(this.localSourceUri, flags);
        parcel.writeParcelable(this.thumbnailUri, flags);

        // obsObjectInfo is not written, so a parceled copy gets the default empty object.
        parcel.writeString(this.extras.toString());
    }

    @Override
    public String toString() {
        // Multi-line debug dump of the fields, indented to sit under the parent's "-- Contents --"
        // line.
        String msg = "";

        msg += "  Title       : " + this.title + "\n";
        msg += "  Filename    : " + this.fileName + "\n";
        msg += "  size        : " + this.size + "\n";

        msg += "  contentId   : " + this.contentId + "\n";

        msg += "  expiredTime : " + this.expiredTime + "\n";
        msg += "  text        : " + this.text + "\n";
        msg += "  type        : " + this.type + "\n";
        msg += "  oid         : " + this.oid + "\n";
        msg += "  expired     : " + this.expiredTime + "\n";
        msg += "  status      : " + this.status.name() + "\n";
        msg += "  contentUri  : " + this.localSourceUri + "\n";
        msg += "  thumbnailUri: " + this.thumbnailUri + "\n";
        msg += "  extras      : " + this.extras + "\n";
        msg += "  obsInfo     : " + this.obsObjectInfo + "\n";

        return msg;
    }

    /** Creator helper methods */

    public static KeepContentItemDTO createInstance(KeepContentType contentType) {
        // Instantiates the type's itemClass through its no-argument constructor; on any failure it
        // logs and returns null, so callers must check the result.
        KeepContentItemDTO contentItemDTO = null;
        try {
            contentItemDTO = (KeepContentItemDTO) contentType.itemClass.newInstance();
        } catch (Exception e) {
            KeepLogger.error(e, "Unable to instantiate " + contentType.itemClass + " of " + contentType.name());
        }
        return contentItemDTO;
    }

    /* package */static KeepContentItemDTO readFromParcel(final Parcel parcel) {
        // Content Item parcel must read in the type for Parcelable creation
        // Hence, the sequence is different to the writing order
        final KeepContentType contentType = KeepContentType.fromValue(parcel.readInt());

        KeepContentItemDTO contentItemDTO = createInstance(contentType);
        if (contentItemDTO == null) {
            // Continue even if failed to instantiate the specific DTO, we can
            // use the generic one
            contentItemDTO = new KeepContentItemDTO();
        }
        // READING ORDER: must match ALL the WRITING above, except the FIRST READ
        contentItemDTO.seq = parcel.readLong();
        // As a static method of this class it sets private fields directly, bypassing setters for
        // these.
        contentItemDTO.clientId = parcel.readString();
        contentItemDTO.contentId = parcel.readString();

        contentItemDTO.size = parcel.readLong();
        // setTitle cuts the parceled title to 200 characters.
        contentItemDTO.setTitle(parcel.readString());
        contentItemDTO.setText(parcel.readString());
        // The type is set before setFileName, so for non-TEXT items the file name replaces the
        // parceled title; a FILE item named "a.pdf" ends up titled "a.pdf".
        contentItemDTO.type = contentType;
        contentItemDTO.status = ContentStatus.fromValue(parcel.readInt());
        contentItemDTO.oid = parcel.readString();
        contentItemDTO.sid = SidType.fromValue(parcel.readString());
        contentItemDTO.expiredTime = parcel.readLong();
        contentItemDTO.setFileName(parcel.readString());

        // Both URIs are read with Uri's own class loader, matching writeParcelable.
        contentItemDTO.localSourceUri = parcel.readParcelable(Uri.class.getClassLoader());
        contentItemDTO.thumbnailUri = parcel.readParcelable(Uri.class.getClassLoader());

        JSONObject extrasJSONObject;
        try {
            // A parceled string that does not parse gives an empty extras object.
            extrasJSONObject = new JSONObject(parcel.readString());
        } catch (JSONException e) {
            extrasJSONObject = new JSONObject();

        }
        // setExtras is overridable, so a subclass such as the audio item rebuilds its fields from
        // these extras.
        contentItemDTO.setExtras(extrasJSONObject);

        return contentItemDTO;
    }
}
