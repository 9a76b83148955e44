/*
 * Parcelable creator that rebuilds UploadState objects through UploadState's Parcel constructor
 * and makes typed arrays when several are read back.
 */
package jp.quatenex.linealbum.android.upload;

import android.os.Parcel;

final class UploadStateCreator
    implements android.os.Parcelable.Creator
{

    UploadStateCreator()
    {
    }

    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        return new UploadState(parcel);
    }

    @Override
    public final Object[] newArray(final int i)
    {
        return new UploadState[i];
    }
}
