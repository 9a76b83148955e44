/*
 * Rebuilds MyProfileForRemote objects from a Parcel and allocates typed arrays of them, acting as
 * that class's Parcelable.Creator.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.Parcel;
import android.os.Parcelable;

final class MyProfileForRemoteCreator
    implements Parcelable.Creator
{

    MyProfileForRemoteCreator()
    {
    }

    public final Object[] newArray(int i)
    {
        return new MyProfileForRemote[i];
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new MyProfileForRemote(parcel);
    }
}
