/*
 * Extends a photo item with the settings of an upload or edit request: source and target paths,
 * scaling, quality, filter and rotation, chat-image copying, and upload progress flags. Its Parcel
 * form is the PhotoItemModel part followed by these fields, which the Parcel constructor reads in
 * the same order that writeToParcel writes them. Booleans travel as single bytes through
 * ParcelUtils.toByte and toBoolean, and the filter travels as its int value.
 */
package jp.quatenex.linealbum.android.api.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.gallery.android.media.ParcelUtils;

import unnamed.ClassNamer;
import unnamed.PhotoFilter;

public class PhotoRequestModel extends PhotoItemModel {

    private static final long serialVersionUID = -2861950255718205579L;
    public static final Parcelable.Creator CREATOR = new PhotoRequestCreator();
    public boolean applyFilter;
    public boolean keepMetadata;
    /**
     * Must be non-null when writeToParcel runs, since filter.value is read directly; the default
     * constructor sets ORIGINAL.
     */
    public PhotoFilter filter;
    /** The picture to upload (content: or file: uri) and its edited copy, when edited. */
    public String uri;
    public String editedPath;
    public boolean isEdited;
    /** Set once the edited copy is made. */
    public boolean isProcessed;
    /** Degrees stored in the file, and the rotation the user chose. */
    public int orientation;
    public int rotation;
    public boolean useOriginal;
    public String requestId;
    /** A chat image: the server copies its object (chatObjectId) instead of an upload. */
    public boolean isChatImage;
    public String chatObjectId;
    public long chatMessageId;
    /** Send the file even when the server could copy the object. */
    public boolean forceUpload;
    public boolean uploaded;
    /** The file actually sent. */
    public String uploadFilePath;
    /** When the photo was taken, in ms. */
    public long takenAt;
    public String quality;
    public float scaleX;
    public float scaleY;
    public boolean saveOriginal;
    public boolean smartCrop;
    public String sourcePath;
    public String targetPath;
    public boolean useProxy;

    /**
     * The implicit super() call sets the PhotoItemModel defaults first. uri, editedPath,
     * requestId, chatObjectId and uploadFilePath are not set here and stay null, and the other
     * flags and numbers keep the Java defaults of false and 0.
     */
    public PhotoRequestModel() {
        scaleX = 0.0F;
        scaleY = 0.0F;
        quality = "";
        saveOriginal = false;
        smartCrop = false;
        filter = PhotoFilter.ORIGINAL;
        useProxy = false;
        sourcePath = "";
        targetPath = "";
        keepMetadata = false;
        applyFilter = false;
    }

    public PhotoRequestModel(Parcel parcel) {
        // super(parcel) consumes the PhotoItemModel fields first, so the reads below start exactly
        // where that part ends.
        super(parcel);
        scaleX = parcel.readFloat();
        scaleY = parcel.readFloat();
        quality = parcel.readString();
        // Each flag is one byte written by ParcelUtils.toByte; reading it with another width or
        // skipping it would misalign every later field.
        saveOriginal = ParcelUtils.toBoolean(parcel.readByte());
        smartCrop = ParcelUtils.toBoolean(parcel.readByte());
        // filter crosses the parcel as its int value and is rebuilt with fromValue.
        filter = PhotoFilter.fromValue(parcel.readInt());
        useProxy = ParcelUtils.toBoolean(parcel.readByte());
        sourcePath = parcel.readString();
        targetPath = parcel.readString();
        keepMetadata = ParcelUtils.toBoolean(parcel.readByte());
        applyFilter = ParcelUtils.toBoolean(parcel.readByte());
        uri = parcel.readString();
        editedPath = parcel.readString();
        isEdited = ParcelUtils.toBoolean(parcel.readByte());
        isProcessed = ParcelUtils.toBoolean(parcel.readByte());
        orientation = parcel.readInt();
        rotation = parcel.readInt();
        useOriginal = ParcelUtils.toBoolean(parcel.readByte());
        requestId = parcel.readString();
        isChatImage = ParcelUtils.toBoolean(parcel.readByte());
        chatObjectId = parcel.readString();
        chatMessageId = parcel.readLong();
        forceUpload = ParcelUtils.toBoolean(parcel.readByte());
        uploaded = ParcelUtils.toBoolean(parcel.readByte());
        uploadFilePath = parcel.readString();
        takenAt = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written after the superclass part and in the constructor's read order. A new field must
        // go at the same position in both methods; for example, a field placed after takenAt is
        // written after writeLong(takenAt) and read after readLong.
        super.writeToParcel(parcel, i);
        parcel.writeFloat(scaleX);
        parcel.writeFloat(scaleY);
        parcel.writeString(quality);
        parcel.writeByte(ParcelUtils.toByte(saveOriginal));
        parcel.writeByte(ParcelUtils.toByte(smartCrop));
        parcel.writeInt(filter.value);
        parcel.writeByte(ParcelUtils.toByte(useProxy));
        parcel.writeString(sourcePath);
        parcel.writeString(targetPath);
        parcel.writeByte(ParcelUtils.toByte(keepMetadata));
        parcel.writeByte(ParcelUtils.toByte(applyFilter));
        parcel.writeString(uri);
        parcel.writeString(editedPath);
        parcel.writeByte(ParcelUtils.toByte(isEdited));
        parcel.writeByte(ParcelUtils.toByte(isProcessed));
        parcel.writeInt(orientation);
        parcel.writeInt(rotation);
        parcel.writeByte(ParcelUtils.toByte(useOriginal));
        parcel.writeString(requestId);
        parcel.writeByte(ParcelUtils.toByte(isChatImage));
        parcel.writeString(chatObjectId);
        parcel.writeLong(chatMessageId);
        parcel.writeByte(ParcelUtils.toByte(forceUpload));
        parcel.writeByte(ParcelUtils.toByte(uploaded));
        parcel.writeString(uploadFilePath);
        parcel.writeLong(takenAt);
    }

    @Override
    public String toString() {
        return ClassNamer.describe(this);
    }
}
