package jp.quatenex.linealbum.android.api.model.album;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ExifItemModel from a parcel; newArray gives a typed array.
 */
final class ExifItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ExifItemModel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ExifItemModel[i];
    }
}
