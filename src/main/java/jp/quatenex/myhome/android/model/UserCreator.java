/*
 * Rebuilds User objects from a Parcel through User's Parcel constructor and makes typed User
 * arrays; User.CREATOR holds one instance.
 */
package jp.quatenex.myhome.android.model;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        return new User(p);
    }

    @Override
    public final Object[] newArray(int size) {
        return new User[size];
    }
}
