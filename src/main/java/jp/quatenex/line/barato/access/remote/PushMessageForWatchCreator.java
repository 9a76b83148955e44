/*
 * Rebuilds PushMessageForWatch objects from a Parcel and allocates typed arrays of them, acting as
 * that class's Parcelable.Creator.
 */
package jp.quatenex.line.barato.access.remote;

import android.os.Parcel;
import android.os.Parcelable;

final class PushMessageForWatchCreator
    implements Parcelable.Creator
{

    PushMessageForWatchCreator()
    {
    }

    public final Object[] newArray(int i)
    {
        return new PushMessageForWatch[i];
    }

    public final Object createFromParcel(Parcel parcel)
    {
        return new PushMessageForWatch(parcel);
    }
}
