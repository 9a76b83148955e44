/*
 * Parcelable creator for PhotoItemSet: createFromParcel passes the parcel to the set's Parcel
 * constructor, and newArray returns a typed array with null slots.
 */
package jp.quatenex.linealbum.android.api.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoItemSetCreator implements Parcelable.Creator {

    PhotoItemSetCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PhotoItemSet(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PhotoItemSet[i];
    }
}
