/*
 * Rebuilds a PhotoImageType from the ordinal it wrote, so 1 gives SPOT; an out-of-range ordinal
 * throws ArrayIndexOutOfBoundsException.
 */
package jp.quatenex.line.barato.paidcall.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoImageTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return PhotoImageType.values()[parcel.readInt()];
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhotoImageType[size];
    }
}
