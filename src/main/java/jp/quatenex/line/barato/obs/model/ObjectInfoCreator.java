package jp.quatenex.line.barato.obs.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ObjectInfo from a Parcel.
 */
final class ObjectInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ObjectInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ObjectInfo[size];
    }
}
