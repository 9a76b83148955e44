/*
 * Models one kept content: a "contents" row with revision, ids, status, service type, times and
 * total size, plus an in-memory source, item list and tag list. The object is filled in one of
 * four ways: from server JSON by parseJson, from a joined database row by readFromCursor, from a
 * share model by the second constructor, or from a Parcel. Each of these paths builds fresh item
 * and tag lists. From outside the class the item list only grows through addContentItem, because
 * getContentItems hands out a read-only view; that method keeps totalSize and each item's clientId
 * in step with the parent. mediaFlag, extraData and fullyLoaded are absent from getColumns, while
 * mediaFlag and extraData still travel through a Parcel.
 */
package com.linecorp.linekeep.dto;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.linecorp.linekeep.util.ColumnDef;
import com.linecorp.linekeep.util.KeepUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.quatenex.gallery.android.media.MediaFlag;
import jp.quatenex.line.barato.common.access.keep.KeepContentShareModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.line.barato.ApplicationHolder;
import unnamed.ContentStatus;
import unnamed.KeepContentType;
import unnamed.DeviceIdUtil;
import unnamed.ListUtils;
import unnamed.SourceType;
import unnamed.TagType;

public class KeepContentDTO extends BaseDTO implements Parcelable, DatabaseModel {

    private long revision;

    private String clientId;

    private String contentId;

    private ContentStatus status;

    private ServiceType serviceType;

    /**
     * Backing list of items; callers see it only through the read-only view from getContentItems.
     */
    private List<KeepContentItemDTO> contentItems;

    private KeepContentSourceDTO source;

    private List<KeepTagDTO> tags;

    private long createdTime;

    private long modifiedTime;

    /**
     * Running sum of item sizes, kept by addContentItem and recomputed by updateTotalSize; it does
     * not follow later changes to an item's size on its own.
     */
    private long totalSize;

    // transient - does not save to DB
    private transient boolean mediaFlag;

    // transient - does not save to DB
    private transient JSONObject extraData;

    // transient - set once the items were read along with the row
    private transient boolean fullyLoaded;

    public static final ColumnDef revisionColumn = new ColumnDef("revision", "INTEGER");

    /**
     * Primary key, so the table holds at most one row per clientId; the same value is stamped on
     * every added item and on the source.
     */
    public static final ColumnDef clientIdColumn = new ColumnDef("clientId", "TEXT PRIMARY KEY");

    public static final ColumnDef contentIdColumn = new ColumnDef("contentId", "TEXT");

    public static final ColumnDef statusColumn = new ColumnDef("status", "INTEGER");

    public static final ColumnDef serviceTypeColumn = new ColumnDef("serviceType", "INTEGER");

    public static final ColumnDef createdTimeColumn = new ColumnDef("createdTime", "INTEGER");

    public static final ColumnDef modifiedTimeColumn = new ColumnDef("modifiedTime", "INTEGER");

    public static final ColumnDef totalSizeColumn = new ColumnDef("totalSize", "INTEGER");

    public static final Creator<KeepContentDTO> CREATOR = new KeepContentDTOCreator();

    public KeepContentDTO() {
        // Revision and both times start at Long.MIN_VALUE, distinct from the 0 that parseJson's
        // optLong yields for an absent key; getTimestamp treats any modifiedTime at or below 0 as
        // not set.
        this.revision = Long.MIN_VALUE;
        this.clientId = "";
        this.contentId = "";
        this.status = ContentStatus.UNDEFINED;
        this.serviceType = ServiceType.UNDEFINED;
        this.contentItems = new ArrayList<KeepContentItemDTO>();
        this.source = new KeepContentSourceDTO();
        this.tags = new ArrayList<KeepTagDTO>();
        this.createdTime = Long.MIN_VALUE;
        this.modifiedTime = Long.MIN_VALUE;
        this.totalSize = 0;
    }

    /**
     * Builds content that still has to be uploaded: status starts at UPLOAD_PENDING, the source is
     * a TALK source with the model's source id, and a single item of the model's content type is
     * filled from the model.
     */
    public KeepContentDTO(KeepContentShareModel keepContentShareModel, String savingFilename) {
        this.status = ContentStatus.UPLOAD_PENDING;
        this.serviceType = ServiceType.UNDEFINED;
        this.contentId = "";
        this.contentItems = new ArrayList<KeepContentItemDTO>();
        this.tags = new ArrayList<KeepTagDTO>();

        this.source = new KeepContentSourceDTO();
        this.source.setSourceId(keepContentShareModel.getSourceId());
        this.source.setSourceType(SourceType.TALK);

        final KeepContentType type = KeepContentType.fromValue(keepContentShareModel.getContentType());
        // createInstance instantiates the type's itemClass, so the item is the subclass belonging
        // to this content type.
        final KeepContentItemDTO contentItem = KeepContentItemDTO.createInstance(type);

        contentItem.fromShareModel(keepContentShareModel);
        // Set after fromShareModel, so savingFilename replaces any name taken from copy info and,
        // for non-TEXT items, also becomes the title.
        contentItem.setFileName(savingFilename);

        // Going through addContentItem adds the size the item found in the model to totalSize.
        addContentItem(contentItem);
    }

    public final long getRevision() {
        return this.revision;
    }

    public final void setRevision(long value) {
        this.revision = value;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final void setClientId(String value) {
        this.clientId = value;
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final void setContentId(String value) {
        this.contentId = value;
    }

    public final ContentStatus getStatus() {
        return this.status;
    }

    public final void setStatus(ContentStatus value) {
        this.status = value;
    }

    public final ServiceType getServiceType() {
        return this.serviceType;
    }

    public final void setServiceType(ServiceType value) {
        this.serviceType = value;
    }

    public final List<KeepContentItemDTO> getContentItems() {
        // Read-only view: new items must go through addContentItem so totalSize stays right,
        // though the items themselves can still be changed.
        return Collections.unmodifiableList(this.contentItems);
    }

    public final KeepContentSourceDTO getSource() {
        return this.source;
    }

    public final void setSource(KeepContentSourceDTO source) {
        this.source = source;
    }

    public final List<KeepTagDTO> getTags() {
        // Unlike the items, the live tag list is returned and callers may change it directly.
        return this.tags;
    }

    public final long getCreatedTime() {
        return this.createdTime;
    }

    public final void setCreatedTime(long value) {
        this.createdTime = value;
    }

    public final long getModifiedTime() {
        return this.modifiedTime;
    }

    public final void setModifiedTime(long value) {
        this.modifiedTime = value;
    }

    public final long getTotalSize() {
        return this.totalSize;
    }

    public final boolean isMediaFlag() {
        return this.mediaFlag;
    }

    public final void setMediaFlag(boolean mediaFlag) {
        this.mediaFlag = mediaFlag;
    }

    /** True when the content was read with all its items, not only its row. */
    public final boolean isFullyLoaded() {
        return this.fullyLoaded;
    }

    public final void setFullyLoaded(boolean fullyLoaded) {
        this.fullyLoaded = fullyLoaded;
    }

    /** The time the content was last changed, or made when it never was. */
    public final long getTimestamp() {
        // Example: modifiedTime 0 with createdTime 1000 gives 1000; modifiedTime 2000 gives 2000.
        return this.modifiedTime > 0 ? this.modifiedTime : this.createdTime;
    }

    public final JSONObject getExtraData() {
        return this.extraData;
    }

    public final void setExtraData(JSONObject extraData) {
        this.extraData = extraData;
    }

    public final boolean isContentSizeValid() {
        // Compares the byte length of the first item's text in the platform default charset, UTF-8
        // on Android, with its stored size; it expects at least one item. Example: "héllo" encodes
        // to 6 bytes, so a stored size of 5 fails.
        return (getFirstContentItem().getText().getBytes().length == getFirstContentItem().getSize());
    }
    
    // IMPORTANT: addContentItem() does NOT check if the content item has a
    // unique seq or not, this is by design
    // Because we need to save each item into SQL when adding, by the time the
    // item is saved, the seq is an invalid -1 value (Seq value is 0 or ++ to
    // the existing seq #)
    //
    // The uniqueness of the content item seq and content item is NOT managed by
    // the DTO, but the SyncAgent
    public final void addContentItem(KeepContentItemDTO contentItem) {
        // The item takes the parent's clientId as it is now; setting the parent's clientId later
        // does not reach items already added.
        contentItem.setClientId(this.clientId);
        this.contentItems.add(contentItem);
        // Example: items of sizes 100 and 250 added to an empty content leave totalSize at 350.
        this.totalSize += contentItem.getSize();
    }
    
    public final void updateTotalSize() {
        // Recounts from zero, which corrects totalSize after item sizes changed once they were
        // added.
        long total = 0;
        for (KeepContentItemDTO contentItem : this.contentItems) {
            total += contentItem.getSize();
        }
        this.totalSize = total;
    }

    public final KeepContentItemDTO getFirstContentItem() {
        // Returns null for an empty list instead of throwing.
        return !ListUtils.isEmpty(this.contentItems) ? this.contentItems.get(0) : null;
    }

    public static String buildCacheKey() {
        String userMid = null;
        try {
            // If reading the device id throws, the fallback id is used instead, so a key is still
            // built.
            userMid = DeviceIdUtil.getDeviceId(ApplicationHolder.getContext());
        } catch (Exception e) {
            userMid = DeviceIdUtil.getFallbackDeviceId(ApplicationHolder.getContext());
        }
        // The key is the fixed prefix, the device id and the current session id joined by "|".
        return String.format("%s|%s|%s", "ad_kp", userMid, KeepUtil.getSessionId());
    }

    @Override
    protected final void parseJson(JSONObject obj) {
        // optLong, optString and optInt return 0 or an empty string for absent keys, so a partial
        // object never throws here.
        this.revision = obj.optLong("revision");
        this.clientId = obj.optString("clientId");
        this.contentId = obj.optString("contentId");

        this.status = ContentStatus.fromValue(obj.optInt("status"));
        this.serviceType = ServiceType.fromValue(obj.optInt("serviceType"));

        // Items are rebuilt from "contentData"; each entry's "type" string selects the item
        // subclass through createInstance.
        this.contentItems = new ArrayList<KeepContentItemDTO>();
        final JSONArray contentArrayJSON = obj.optJSONArray("contentData");
        if (contentArrayJSON != null) {
            for (int i = 0, size = contentArrayJSON.length(); i < size; i++) {
                final JSONObject contentJSON = contentArrayJSON.optJSONObject(i);
                final KeepContentItemDTO contentItem = KeepContentItemDTO.createInstance(KeepContentType.fromValue(contentJSON.optString("type")));
                // Entries whose subclass cannot be instantiated are dropped rather than failing
                // the parse.
                if (contentItem != null) {
                    contentItem.parseJson(contentJSON);
                    // contentId and status come from the parent after the item's own parse, which
                    // leaves them untouched.
                    contentItem.setContentId(this.contentId);
                    contentItem.setStatus(this.status);
                    // addContentItem also stamps the clientId parsed above and adds the size; an
                    // item without "size" parses as -1, so sizes 100 and absent add 99.
                    this.addContentItem(contentItem);
                }
            }
        }

        final JSONObject sourceJSON = obj.optJSONObject("source");
        // The source is non-null after parsing even without a "source" key, and is tied to this
        // content's clientId.
        this.source = new KeepContentSourceDTO();
        if (sourceJSON != null) {
            this.source.parseJson(sourceJSON);
        }
        this.source.setClientId(clientId);

        this.tags = new ArrayList<KeepTagDTO>();
        final JSONArray tagsJSON = obj.optJSONArray("tags");
        if (tagsJSON != null) {
            for (int i = 0, size = tagsJSON.length(); i < size; i++) {
                // Each array entry becomes one tag; optString turns a non-string entry into its
                // string form.
                final String tagValue = tagsJSON.optString(i);
                KeepTagDTO tag = new KeepTagDTO();
                tag.setValue(tagValue);
                tag.setType(TagType.TAG_TEXT); // DO NOT CHANGE TO SERVER TYPE AS WE
                // DO NOT HAVE TYPE INFO
                this.tags.add(tag);
            }
        }

        // Absent times parse as 0, which getTimestamp treats as unset for modifiedTime.
        this.createdTime = obj.optLong("createdTime");
        this.modifiedTime = obj.optLong("modifiedTime");
    }

    //
    // DatabaseModel implementation
    //

    @Override
    public final String getTableName() {
        return "contents";
    }

    @Override
    public final List<ColumnDef> getColumns() {
        // Column list for the table; mediaFlag and the other in-memory fields are not among them.
        return Arrays.asList(
                revisionColumn,
                clientIdColumn,
                contentIdColumn,
                serviceTypeColumn,
                statusColumn,
                createdTimeColumn,
                modifiedTimeColumn,
                totalSizeColumn
        );
    }

    @Override
    public final List<Pair<String, List<String>>> getIndexes() {
        // No secondary index is declared for this table.
        return null;
    }

    @Override
    public final void readFromCursor(Cursor cursor) {
        // getColumnIndexOrThrow fails fast on a missing column, so the cursor must carry these
        // columns plus the source's columns and the media flag column, as a joined query would.
        this.revision = cursor.getLong(cursor.getColumnIndexOrThrow(revisionColumn.toString()));
        this.clientId = cursor.getString(cursor.getColumnIndexOrThrow(clientIdColumn.toString()));
        this.contentId = cursor.getString(cursor.getColumnIndexOrThrow(contentIdColumn.toString()));
        this.status = ContentStatus.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow(statusColumn.toString())));
        this.serviceType = ServiceType.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow(serviceTypeColumn.toString())));

        // A row holds no items or tags, so both lists start empty here.
        this.contentItems = new ArrayList<KeepContentItemDTO>();
        this.source = new KeepContentSourceDTO();
        this.source.readFromCursor(cursor);
        this.source.setClientId(this.clientId);

        this.tags = new ArrayList<KeepTagDTO>();

        this.createdTime = cursor.getLong(cursor.getColumnIndexOrThrow(createdTimeColumn.toString()));
        this.modifiedTime = cursor.getLong(cursor.getColumnIndexOrThrow(modifiedTimeColumn.toString()));

        // The media flag column stores a byte that MediaFlag turns into the boolean.
        this.mediaFlag = MediaFlag.fromByte((byte) cursor.getInt(cursor.getColumnIndexOrThrow(MediaColumns.mediaFlagColumn.toString()))).toBoolean();
    }

    // ==========================================================================
    // Parcelable implementation
    // ==========================================================================

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This write order must be mirrored exactly by the Parcel constructor below.
        dest.writeLong(this.revision);
        dest.writeString(this.clientId);
        dest.writeString(this.contentId);
        // Enums travel as their code and are restored with fromValue.
        dest.writeInt(this.status.code);
        dest.writeInt(this.serviceType.code);

        // Each item writes its type code first, which lets the reader create the right subclass.
        dest.writeTypedList(this.contentItems);
        dest.writeParcelable(this.source, flags);
        dest.writeTypedList(this.tags);

        dest.writeLong(this.createdTime);
        dest.writeLong(this.modifiedTime);

        dest.writeLong(this.totalSize);

        // mediaFlag travels as one byte through MediaFlag; fullyLoaded is not written, so an
        // unparceled copy starts with it false.
        dest.writeByte(MediaFlag.fromBoolean(this.mediaFlag).toByte());

        // A null extraData is replaced in place by an empty object, so the field becomes non-null
        // as a side effect and the reader always gets a JSON string.
        if (this.extraData == null) {
            this.extraData = new JSONObject();
        }
        dest.writeString(this.extraData.toString());
    }

    @Override
    public String toString() {
        // Multi-line debug dump: header fields, then each item under a "-- Contents --" line, then
        // the source.
        String msg = "";

        msg += "clientId   : " + this.clientId + "\n";
        msg += "contentId: " + this.contentId + "\n";
        msg += "status   : " + this.status.name() + "\n";
        msg += "created  : " + this.createdTime + "\n";
        msg += "modified : " + this.modifiedTime + "\n";
        msg += "revision : " + this.revision + "\n";
        
        for (KeepContentItemDTO item : this.contentItems) {
            msg += "-- Contents --" + "\n" + item.toString();
        }
        
        msg += "-- Source --" + "\n" + this.source.toString();

        return msg;
    }

    public KeepContentDTO(final Parcel parcel) {
        // READING ORDER: must match ALL the WRITING above
        this.revision = parcel.readLong();
        this.clientId = parcel.readString();
        this.contentId = parcel.readString();
        this.status = ContentStatus.fromValue(parcel.readInt());
        this.serviceType = ServiceType.fromValue(parcel.readInt());

        this.contentItems = new ArrayList<KeepContentItemDTO>();
        // Items are rebuilt into a fresh list through the item CREATOR.
        parcel.readTypedList(this.contentItems, KeepContentItemDTO.CREATOR);
        // The source is read with its own class loader, matching the writeParcelable call.
        this.source = parcel.readParcelable(KeepContentSourceDTO.class.getClassLoader());
        this.tags = new ArrayList<KeepTagDTO>();
        parcel.readTypedList(this.tags, KeepTagDTO.CREATOR);

        this.createdTime = parcel.readLong();
        this.modifiedTime = parcel.readLong();

        this.totalSize = parcel.readLong();

        this.mediaFlag = MediaFlag.fromByte(parcel.readByte()).toBoolean();

        // If the string does not parse, extraData stays null.
        try {
            this.extraData = new JSONObject(parcel.readString());
        } catch (JSONException e) {
            // ignore
        }
    }

}
