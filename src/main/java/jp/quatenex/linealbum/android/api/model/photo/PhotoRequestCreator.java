/*
 * Parcelable creator for PhotoRequestModel: createFromParcel passes the parcel to the model's
 * Parcel constructor, and newArray returns a typed array with null slots.
 */
package jp.quatenex.linealbum.android.api.model.photo;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoRequestCreator implements Parcelable.Creator {

    PhotoRequestCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PhotoRequestModel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new PhotoRequestModel[i];
    }
}
