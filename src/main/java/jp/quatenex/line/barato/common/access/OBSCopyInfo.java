package jp.quatenex.line.barato.common.access;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An object already in object storage that a new message or post copies instead of uploading
 * the file again: the id of the object (the message it belongs to, or a URL to copy from), the service it belongs to, its media type and, when known,
 * the local file beside it.
 */
public class OBSCopyInfo implements Parcelable {

    public static final Parcelable.Creator CREATOR = new OBSCopyInfoCreator();

    private static final String EXTRA_INFO = "obsCopyInfo";
    private static final String EXTRA_OID = "obsCopyOid";
    private static final String EXTRA_SOURCE = "obsCopySource";
    private static final String EXTRA_TYPE = "obsCopyType";

    public String oid;
    public HistorySource source;
    public MediaType mediaType;
    public String localPath;
    public String thumbnailPath;
    public String fileName;
    public long fileSize;
    /** Names content that has no oid yet, so an earlier upload of it can be copied. */
    public String contentKey;
    /** Play length of an audio or video object in milliseconds, 0 when unknown. */
    public long playTime;

    public OBSCopyInfo(String oid, HistorySource source) {
        this(oid, source, MediaType.IMAGE);
    }

    public OBSCopyInfo(String oid, HistorySource source, MediaType mediaType) {
        this(oid, source, mediaType, null, null);
    }

    public OBSCopyInfo(String oid, HistorySource source, MediaType mediaType, String localPath,
            String thumbnailPath) {
        this(oid, source, mediaType, localPath, thumbnailPath, null, 0L);
    }

    public OBSCopyInfo(String oid, HistorySource source, MediaType mediaType, String localPath,
            String thumbnailPath, String fileName, long fileSize) {
        this.oid = oid;
        this.source = source;
        this.mediaType = mediaType;
        this.localPath = localPath;
        this.thumbnailPath = thumbnailPath;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    OBSCopyInfo(Parcel parcel) {
        this(parcel.readString(), (HistorySource) parcel.readSerializable(),
                (MediaType) parcel.readSerializable(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readLong());
        this.contentKey = parcel.readString();
        this.playTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(oid);
        parcel.writeSerializable(source);
        parcel.writeSerializable(mediaType);
        parcel.writeString(localPath);
        parcel.writeString(thumbnailPath);
        parcel.writeString(fileName);
        parcel.writeLong(fileSize);
        parcel.writeString(contentKey);
        parcel.writeLong(playTime);
    }

    /**
     * Puts info into the intent, as the object for this app's own screens, or as plain values
     * that can pass through other apps (a share chooser) and come back. Null puts nothing.
     */
    public static void putInto(Intent intent, OBSCopyInfo info, boolean asObject) {
        if (info == null) {
            return;
        }
        if (asObject) {
            intent.putExtra(EXTRA_INFO, info);
        } else {
            intent.putExtra(EXTRA_OID, info.oid);
            intent.putExtra(EXTRA_SOURCE, info.source == null ? null : info.source.name());
            intent.putExtra(EXTRA_TYPE, info.mediaType == null ? null : info.mediaType.name());
        }
    }

    /** Reads what putInto put; null when the intent holds none. */
    public static OBSCopyInfo fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        intent.setExtrasClassLoader(OBSCopyInfo.class.getClassLoader());
        OBSCopyInfo info = (OBSCopyInfo) intent.getParcelableExtra(EXTRA_INFO);
        if (info == null && intent.hasExtra(EXTRA_OID)) {
            String source = intent.getStringExtra(EXTRA_SOURCE);
            String type = intent.getStringExtra(EXTRA_TYPE);
            info = new OBSCopyInfo(intent.getStringExtra(EXTRA_OID),
                    source == null ? null : HistorySource.valueOf(source),
                    type == null ? null : MediaType.valueOf(type));
        }
        return info;
    }
}
