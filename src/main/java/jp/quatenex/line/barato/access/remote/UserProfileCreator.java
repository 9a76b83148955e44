/*
 * Creator that rebuilds UserProfileForRemote objects from a parcel and allocates typed arrays of
 * them for binder unmarshalling.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.Parcel;
import android.os.Parcelable;

final class UserProfileCreator
    implements Parcelable.Creator
{

    UserProfileCreator()
    {
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new UserProfileForRemote(parcel);
    }

    public final Object[] newArray(int i)
    {
        return new UserProfileForRemote[i];
    }
}
