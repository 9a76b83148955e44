/*
 * Parcelable record of a theme product whose fields are set only from a Parcel. The constructor
 * must read in the exact order that writeToParcel writes: string, long, string, int, long, then a
 * byte. enabled travels as byte 1 or 0, and any other byte reads back as false.
 */
package jp.quatenex.line.barato.model;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class MyThemeProduct implements Parcelable {

    /**
     * The Android Parcelable system uses this field to rebuild instances through
     * MyThemeProductCreator.
     */
    public static final Parcelable.Creator<MyThemeProduct> CREATOR = new MyThemeProductCreator();

    public final String productId;
    public final long createdAt;
    public final String title;
    public final int type;
    public final long updatedAt;
    public final boolean enabled;

    public MyThemeProduct(Parcel in) {
        productId = in.readString();
        createdAt = in.readLong();
        title = in.readString();
        type = in.readInt();
        updatedAt = in.readLong();
        enabled = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeLong(createdAt);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeLong(updatedAt);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

}
