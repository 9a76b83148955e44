package jp.quatenex.line.barato.obs.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a OBSCopyResult from a Parcel.
 */
final class CopyResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new OBSCopyResult(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new OBSCopyResult[size];
    }
}
