/*
 * Parcelable creator for the nested UploadState.State entries; it rebuilds each one through its
 * Parcel constructor and makes typed arrays when a list is read back.
 */
package jp.quatenex.linealbum.android.upload;

import android.os.Parcel;

final class UploadStateStateCreator
    implements android.os.Parcelable.Creator
{

    UploadStateStateCreator()
    {
    }

    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        return new UploadState.State(parcel);
    }

    @Override
    public final Object[] newArray(final int i)
    {
        return new UploadState.State[i];
    }
}
