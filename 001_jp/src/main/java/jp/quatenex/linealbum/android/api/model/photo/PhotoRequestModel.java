package jp.quatenex.linealbum.android.api.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

import jp.quatenex.gallery.android.media.ParcelUtils;

import unnamed.ClassNamer;
import unnamed.ImageSize;

/**
 * A photo item plus options for a processing request. By default it asks for the original size
 * with every flag off.
 */
public class PhotoRequestModel extends PhotoItemModel {

    private static final long serialVersionUID = -2861950255718205579L;
    public static final Parcelable.Creator CREATOR = new PhotoRequestCreator();
    public boolean applyFilter;
    public boolean keepMetadata;
    public ImageSize imageSize;
    public String quality;
    public float scaleX;
    public float scaleY;
    public boolean saveOriginal;
    public boolean smartCrop;
    public String sourcePath;
    public String targetPath;
    public boolean useProxy;

    public PhotoRequestModel() {
        scaleX = 0.0F;
        scaleY = 0.0F;
        quality = "";
        saveOriginal = false;
        smartCrop = false;
        imageSize = ImageSize.ORIGINAL;
        useProxy = false;
        sourcePath = "";
        targetPath = "";
        keepMetadata = false;
        applyFilter = false;
    }

    /**
     * Reads after the parent's fields, in exactly the order writeToParcel writes them.
     */
    public PhotoRequestModel(Parcel parcel) {
        super(parcel);
        scaleX = parcel.readFloat();
        scaleY = parcel.readFloat();
        quality = parcel.readString();
        // Booleans travel as single bytes through ParcelUtils.
        saveOriginal = ParcelUtils.toBoolean(parcel.readByte());
        smartCrop = ParcelUtils.toBoolean(parcel.readByte());
        // imageSize crosses the parcel as its int value and is rebuilt with fromValue.
        imageSize = ImageSize.fromValue(parcel.readInt());
        useProxy = ParcelUtils.toBoolean(parcel.readByte());
        sourcePath = parcel.readString();
        targetPath = parcel.readString();
        keepMetadata = ParcelUtils.toBoolean(parcel.readByte());
        applyFilter = ParcelUtils.toBoolean(parcel.readByte());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeFloat(scaleX);
        parcel.writeFloat(scaleY);
        parcel.writeString(quality);
        parcel.writeByte(ParcelUtils.toByte(saveOriginal));
        parcel.writeByte(ParcelUtils.toByte(smartCrop));
        parcel.writeInt(imageSize.value);
        parcel.writeByte(ParcelUtils.toByte(useProxy));
        parcel.writeString(sourcePath);
        parcel.writeString(targetPath);
        parcel.writeByte(ParcelUtils.toByte(keepMetadata));
        parcel.writeByte(ParcelUtils.toByte(applyFilter));
    }

    @Override
    public String toString() {
        return ClassNamer.describe(this);
    }
}
