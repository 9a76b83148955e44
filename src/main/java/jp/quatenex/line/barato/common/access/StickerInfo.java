/*
 * Describes one sticker (its package, version, size, animation, sound counts and StickerType) and
 * moves it between components as a Parcelable. writeToParcel and the Parcel constructor must agree
 * on the field order: three longs, two ints, the animated byte, two counts, then the type's
 * ordinal. File sizes are not stored; they are read from the sticker files on the device each time
 * they are asked for.
 */
package jp.quatenex.line.barato.common.access;

import android.os.Parcel;
import android.os.Parcelable;
import unnamed.StickerFiles;
import jp.quatenex.gallery.android.media.ParcelUtils;


public class StickerInfo implements Parcelable {

    private long stickerId;
    private long packageId;
    private long version;
    private int width;
    private int height;
    private boolean animated;
    private int frameCount;
    private int soundCount;
    /**
     * Starts as NONE, so a StickerInfo built by either plain constructor, or read from a parcel
     * whose type cannot be rebuilt, reports NONE.
     */
    private StickerType type = StickerType.NONE;
    
    public StickerInfo() {
    }

    /** A sticker as a package's metadata lists it: its id and image size. */
    public StickerInfo(long stickerId, int width, int height) {
        // packageId and version stay 0 until they are set, so until setPackageId is called the
        // file-size lookups go to package 0.
        this.stickerId = stickerId;
        this.width = width;
        this.height = height;
    }

    public StickerInfo(Parcel parcel) {
        stickerId = parcel.readLong();
        packageId = parcel.readLong();
        version = parcel.readLong();
        width = parcel.readInt();
        height = parcel.readInt();
        // The flag travels as one byte through ParcelUtils, not as an int.
        animated = ParcelUtils.toBoolean(parcel.readByte());
        frameCount = parcel.readInt();
        soundCount = parcel.readInt();
        
        try {
            // fromId maps the ordinal written by writeToParcel back to its constant, because each
            // constant's typeId equals its ordinal; an out-of-range id gives NONE.
            type = StickerType.fromId(parcel.readInt());
        }
        catch (Exception e) {
        }
    }

    /**
     * Android looks this field up by name when unparcelling StickerInfo.
     */
    public static final Creator CREATOR = new StickerInfoCreator();

    public final long getStickerId() {
        return stickerId;
    }

    public final void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }

    public final long getPackageId() {
        return packageId;
    }

    public final void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public final long getVersion() {
        return version;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    /**
     * The flag can only be raised here; no method shown clears it.
     */
    public final void markAnimated() {
        this.animated = true;
    }

    public final int getFrameCount() {
        return frameCount;
    }

    public final void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public final int getSoundCount() {
        return soundCount;
    }

    public final void setSoundCount(int soundCount) {
        this.soundCount = soundCount;
    }

    /** Bytes of the sticker's image on the device, 0 while it is not there. */
    public final long getFileSize() {
        return StickerFiles.getStickerFile(packageId, stickerId).length();
    }

    /** Bytes of the sticker's animation on the device, 0 while it is not there. */
    public final long getAnimationSize() {
        return StickerFiles.getAnimationFile(packageId, stickerId).length();
    }

    public final StickerType getType() {
        return type;
    }

    public final void setType(StickerType type) {
        this.type = type;
    }
    
    public String toString() {
        return "StickerInfo stickerId=" + stickerId + "packageId = " + packageId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(stickerId);
        parcel.writeLong(packageId);
        parcel.writeLong(version);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeByte(ParcelUtils.toByte(animated));
        parcel.writeInt(frameCount);
        parcel.writeInt(soundCount);
        try {
            // The try keeps a failure here from escaping writeToParcel. The type is the last
            // field, so everything written before it is unaffected.
            parcel.writeInt(type.ordinal());
        }
        catch (Exception e) {
        }
    }
}
