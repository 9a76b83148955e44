package jp.quatenex.linealbum.android.obs;

import android.os.Parcel;

/**
 * Parcelable creator for AlbumOBSUploadRequest. A rebuilt instance holds what OBSRequest reads
 * back from the parcel, and objectKey and uploadPath.
 */
final class AlbumOBSUploadRequestCreator
    implements android.os.Parcelable.Creator
{

    AlbumOBSUploadRequestCreator()
    {
    }

    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        return new AlbumOBSUploadRequest(parcel);
    }

    @Override
    public final Object[] newArray(final int i)
    {
        return new AlbumOBSUploadRequest[i];
    }
}
