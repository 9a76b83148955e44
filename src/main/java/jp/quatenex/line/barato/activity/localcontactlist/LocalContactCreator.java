/*
 * A Parcelable creator that rebuilds a LocalContact through its Parcel constructor and allocates
 * arrays of the requested size.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalContactCreator implements Parcelable.Creator<LocalContact>
{
    public final LocalContact createFromParcel(Parcel parcel)
    {
        return new LocalContact(parcel);
    }

    public final LocalContact[] newArray(int size)
    {
        return new LocalContact[size];
    }
}
