/*
 * Parcelable.Creator that builds SimpleContactDto objects from a Parcel and allocates typed arrays
 * of them while a list or array is read back.
 */
package jp.quatenex.line.barato.common.access.remote;

import android.os.Parcel;
import android.os.Parcelable;

final class SimpleContactDtoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SimpleContactDto(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SimpleContactDto[size];
    }
}
