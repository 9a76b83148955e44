package jp.quatenex.linealbum.android.api.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds UserModel from a parcel; newArray gives a typed array.
 */
final class UserModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserModel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserModel[i];
    }
}
