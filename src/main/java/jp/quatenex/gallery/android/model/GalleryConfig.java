package jp.quatenex.gallery.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.gallery.android.media.ParcelUtils;
import jp.quatenex.line.barato.common.access.MediaType;
import unnamed.GalleryType;

/**
 * The rules of one gallery session, shared by its screens under "galleryConfig" in the
 * ServiceLocator store: what may be picked and how many, and, for albums, where the photos go.
 */
public class GalleryConfig implements Parcelable {

    public static final Parcelable.Creator<GalleryConfig> CREATOR = new Parcelable.Creator<GalleryConfig>() {
        @Override
        public GalleryConfig createFromParcel(Parcel in) {
            return new GalleryConfig(in);
        }

        @Override
        public GalleryConfig[] newArray(int size) {
            return new GalleryConfig[size];
        }
    };

    public boolean multiSelect;
    /** How many more items may be picked. */
    public int maxSelectCount;
    /** The overall maximum that messages name. */
    public int limitSelectCount;
    public GalleryType galleryType;
    public MediaType mediaType;
    public String initPath;
    public String groupId;
    public String homeId;
    public int chatType;
    /** Largest image or video that may be picked, in bytes; 0 for no limit. */
    public long imageSizeLimit;
    public long videoSizeLimit;
    public String sizeLimitErrorMessage;
    /** Album sessions: a new album is made (else photos go into albumId). */
    public boolean isMakeAlbum;
    public long albumId;
    public String albumTitle;
    public int currentAlbumCount;
    public int currentAlbumItemCount;
    /** Whether the user picks the album the photos go to. */
    public boolean determineSelAlbum;

    public GalleryConfig() {
        reset();
    }

    protected GalleryConfig(Parcel in) {
        multiSelect = ParcelUtils.toBoolean(in.readByte());
        maxSelectCount = in.readInt();
        limitSelectCount = in.readInt();
        String type = in.readString();
        galleryType = type == null ? null : GalleryType.valueOf(type);
        String media = in.readString();
        mediaType = media == null ? null : MediaType.valueOf(media);
        initPath = in.readString();
        groupId = in.readString();
        homeId = in.readString();
        chatType = in.readInt();
        imageSizeLimit = in.readLong();
        videoSizeLimit = in.readLong();
        sizeLimitErrorMessage = in.readString();
        isMakeAlbum = ParcelUtils.toBoolean(in.readByte());
        albumId = in.readLong();
        albumTitle = in.readString();
        currentAlbumCount = in.readInt();
        currentAlbumItemCount = in.readInt();
        determineSelAlbum = ParcelUtils.toBoolean(in.readByte());
    }

    /** Back to a session that allows any number of items and makes a new album. */
    public final void reset() {
        multiSelect = false;
        maxSelectCount = Integer.MAX_VALUE;
        limitSelectCount = Integer.MAX_VALUE;
        galleryType = null;
        mediaType = MediaType.IMAGE;
        initPath = null;
        groupId = null;
        homeId = null;
        chatType = 0;
        imageSizeLimit = 0L;
        videoSizeLimit = 0L;
        sizeLimitErrorMessage = null;
        isMakeAlbum = true;
        albumId = 0L;
        albumTitle = "";
        currentAlbumCount = 0;
        currentAlbumItemCount = 0;
        determineSelAlbum = false;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte(ParcelUtils.toByte(multiSelect));
        out.writeInt(maxSelectCount);
        out.writeInt(limitSelectCount);
        out.writeString(galleryType == null ? null : galleryType.name());
        out.writeString(mediaType == null ? null : mediaType.name());
        out.writeString(initPath);
        out.writeString(groupId);
        out.writeString(homeId);
        out.writeInt(chatType);
        out.writeLong(imageSizeLimit);
        out.writeLong(videoSizeLimit);
        out.writeString(sizeLimitErrorMessage);
        out.writeByte(ParcelUtils.toByte(isMakeAlbum));
        out.writeLong(albumId);
        out.writeString(albumTitle);
        out.writeInt(currentAlbumCount);
        out.writeInt(currentAlbumItemCount);
        out.writeByte(ParcelUtils.toByte(determineSelAlbum));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
