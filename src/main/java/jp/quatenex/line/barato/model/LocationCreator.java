/*
 * Android Parcelable creator that rebuilds a Location from a Parcel and allocates Location arrays
 * of the requested size.
 */
package jp.quatenex.line.barato.model;

import android.os.Parcel;
import android.os.Parcelable;

final class LocationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        return new Location(in);
    }

    @Override
    public final Object[] newArray(final int size) {
        return new Location[size];
    }
}
