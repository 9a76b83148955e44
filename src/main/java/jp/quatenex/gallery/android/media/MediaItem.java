package jp.quatenex.gallery.android.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;

import unnamed.PhotoFilter;

/**
 * One picture or video of the device gallery, or a chat image picked for an album, with the
 * picker's selection and the edits made to it before upload.
 */
public class MediaItem implements Parcelable {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    public static final Parcelable.Creator<MediaItem> CREATOR = new Parcelable.Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    /** MediaStore row id; for chat images a number made from the message. */
    public long id;
    public long bucketId;
    public String path;
    /** content: or file: uri of the picture. */
    public String uri;
    public String mimeType;
    public int mediaType = TYPE_IMAGE;
    public int width;
    public int height;
    public long size;
    public long dateTaken;
    /** Orientation stored in the file, in degrees. */
    public int orientation;
    /** Rotation the user chose, in degrees; equal to orientation when not rotated. */
    public int rotation;
    public boolean selected;
    public boolean edited;
    public boolean useOriginal;
    /** The edited copy (for chat images the kept thumbnail). */
    public String editedUri;
    public PhotoFilter filter = PhotoFilter.ORIGINAL;
    public boolean isCropped;
    public float cropX;
    public float cropY;
    public boolean isChatImage;
    public String chatObjectId;
    public long chatMessageId;

    public MediaItem() {
    }

    protected MediaItem(Parcel in) {
        id = in.readLong();
        bucketId = in.readLong();
        path = in.readString();
        uri = in.readString();
        mimeType = in.readString();
        mediaType = in.readInt();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        dateTaken = in.readLong();
        orientation = in.readInt();
        rotation = in.readInt();
        selected = ParcelUtils.toBoolean(in.readByte());
        edited = ParcelUtils.toBoolean(in.readByte());
        useOriginal = ParcelUtils.toBoolean(in.readByte());
        editedUri = in.readString();
        filter = PhotoFilter.fromValue(in.readInt());
        isCropped = ParcelUtils.toBoolean(in.readByte());
        cropX = in.readFloat();
        cropY = in.readFloat();
        isChatImage = ParcelUtils.toBoolean(in.readByte());
        chatObjectId = in.readString();
        chatMessageId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeLong(bucketId);
        out.writeString(path);
        out.writeString(uri);
        out.writeString(mimeType);
        out.writeInt(mediaType);
        out.writeInt(width);
        out.writeInt(height);
        out.writeLong(size);
        out.writeLong(dateTaken);
        out.writeInt(orientation);
        out.writeInt(rotation);
        out.writeByte(ParcelUtils.toByte(selected));
        out.writeByte(ParcelUtils.toByte(edited));
        out.writeByte(ParcelUtils.toByte(useOriginal));
        out.writeString(editedUri);
        out.writeInt(filter.value);
        out.writeByte(ParcelUtils.toByte(isCropped));
        out.writeFloat(cropX);
        out.writeFloat(cropY);
        out.writeByte(ParcelUtils.toByte(isChatImage));
        out.writeString(chatObjectId);
        out.writeLong(chatMessageId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getMediaType() {
        return mediaType;
    }

    /** A chat image whose file may have to come from the server. */
    public final boolean isRemote() {
        return isChatImage;
    }

    /** The picture to show: the edited copy when there is one, else the picture itself. */
    public final String getImageUri() {
        if (edited && !TextUtils.isEmpty(editedUri)) {
            return editedUri;
        }
        if (!TextUtils.isEmpty(uri)) {
            return uri;
        }
        return TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path)).toString();
    }

    /** The small picture of a chat image; the picture itself for gallery items. */
    public final String getThumbnailUrl() {
        return TextUtils.isEmpty(editedUri) ? getImageUri() : editedUri;
    }

    /** Items are the same picture when their ids match. */
    @Override
    public boolean equals(Object o) {
        return o instanceof MediaItem && ((MediaItem) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
