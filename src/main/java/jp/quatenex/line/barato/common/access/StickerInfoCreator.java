/*
 * Rebuilds StickerInfo from a parcel via its Parcel constructor, and makes typed arrays of it for
 * Android's Parcelable machinery.
 */
package jp.quatenex.line.barato.common.access;

import android.os.Parcel;
import android.os.Parcelable;

final class StickerInfoCreator implements Parcelable.Creator {

    public final Object createFromParcel(Parcel parcel) {
        return new StickerInfo(parcel);
    }

    public final Object[] newArray(int size) {
        return new StickerInfo[size];
    }
}
